/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.RootDoc: the classes of a run, the
 * doclet's own options and the writers for its notices and warnings.
 */
package com.sun.javadoc

class RootDoc {
    ClassDoc[] classes
    String[][] options
    PrintWriter noticeWriter
    PrintWriter warningWriter

    ClassDoc[] classes() { classes }

    String[][] options() { options }

    void printNotice(String msg) { noticeWriter.println(msg) }

    void printWarning(String msg) { warningWriter.println("warning - ${msg}") }
}
