/*
 * Runs as a javadoc doclet that turns the parsed source model into RDFS output. Loading the class
 * mixes extra abilities into the javadoc model classes and adds a `findClass` lookup and a
 * `namespaceSet` property to `RootDoc`. `start` then runs three phases in order on the same root
 * and options: decoration, statement checking, and a formatter chosen by format.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc
import com.sun.javadoc.ClassDoc
import com.sun.javadoc.FieldDoc
import com.sun.javadoc.RootDoc
import com.sun.tools.javadoc.Main

class RdfsDoclet {
    // fully qualified class name
    private static final String  DOCLET_NAME = "com.lorrero.bl.umlgraph.rdfsgen.RdfsDoclet"
    // Program name (and usage string)
    private static final String  PROGRAM_NAME = "RdfsDoclet"

    // Adds the abilities to the javadoc model classes
    static {
        Doc.mixin AliasAbility, HideAbility, NamespaceAbility, PrefixAbility
        ClassDoc.mixin NavAssocAbility, RelCommentAbility
        FieldDoc.mixin ArityAbility
        Doc.mixin ResourceAbility
        NavAssoc.mixin ResourceAbility
        // Returns the first class whose simple name equals the argument, or null when nothing
        // matches or `classes()` is null.
        RootDoc.metaClass.findClass << { String name ->
            classes()?.find { it.name().equals(name) }
        }
        RootDoc.metaClass.namespaceSet = null

    }

    // Standard start method
    public static boolean start(RootDoc root) {
        Options options = buildOptions(root)
        root.printNotice("RdfsDoclet doclet started")
        // Order matters because each phase works on the root left by the one before it.
        List phases = [new RdfDecorator(), new StatementChecker(), getFormatter(options.getFormat())]
        phases.each { phase ->
            phase.options = options
            phase.execute(root)
        }
        return true
    }

    public static int optionLength(String option) {
        Options.optionLength option
    }

    // Extracts options from the doclet parameters
    private static Options buildOptions(RootDoc root) {
        Options options = new Options()
        options.setOptions(root.options())
        return options
    }

    // Returns the formatter matching the given format
    private static Phase getFormatter(format) {
        // instantiate the helper specified in the command line options
        String formatterClassName = "${RdfsDoclet.getPackage().getName()}.${format[0].capitalize()}Formatter"
        // If the first element of format is "xml", this loads
        // `com.lorrero.bl.umlgraph.rdfsgen.XmlFormatter`.
        Phase formatter = Class.forName(formatterClassName).newInstance()
        return formatter
    }

    /**
     * This is the program entry point when invoked from the command line
     * @param args command line parameters
     */
    public static void main(String... args) {
        PrintWriter err = new PrintWriter(System.err)
        // Sends javadoc's error, warning and notice output to stderr.
        Main.execute(PROGRAM_NAME, err, err, err, DOCLET_NAME, args)
    }
}
