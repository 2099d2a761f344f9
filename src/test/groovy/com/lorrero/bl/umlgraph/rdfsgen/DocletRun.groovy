/*
 * Runs a doclet on one Java source written to a temp folder, capturing standard out and error.
 */
package com.lorrero.bl.umlgraph.rdfsgen

class DocletRun {
    String out
    String err

    static File source(String name, String text) {
        File dir = File.createTempDir()
        File file = new File(dir, name)
        file.text = text
        file
    }

    static DocletRun run(Closure start) {
        PrintStream oldOut = System.out, oldErr = System.err
        def out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream()
        System.out = new PrintStream(out, true)
        System.err = new PrintStream(err, true)
        try {
            start()
        } finally {
            System.out.flush()
            System.out = oldOut
            System.err = oldErr
        }
        new DocletRun(out: out.toString(), err: err.toString())
    }
}
