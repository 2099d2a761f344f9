/*
 * Holds command-line options as a map from option name to its value list, with built-in defaults
 * for known names. Values come from option token arrays through setOptions or from dynamic
 * setters, and are read back through dynamic getters or properties that map a member name onto an
 * option name. Lookups prefer stored values and fall back to the defaults. The output writer is
 * created lazily from the '-output' value and then reused.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import groovy.xml.Namespace

class Options {
    PrintWriter writer
    private def opts = [:]

    private static final String OPTION_OUTPUT = '-output'
    private static final String OPTION_RDF_NAMESPACE_URI = '-rdf-namespace'
    private static final String OPTION_RDF_PREFIX = '-rdf-prefix'
    private static final String OPTION_XML_BASE = '-xml-base'

    private static final String DEFAULT_OUTPUT = 'System.out'
    private static final Map<String, List> DEFAULTS = [
        '-format':[ 'rdfXml' ],
        '-output':[ DEFAULT_OUTPUT ],
        '-rdf-namespace':[ 'http://com.lorrero.bl.umlgraph.rdfsgen#' ],
        '-rdf-prefix':[ 'ns' ],
        '-xml-base':[ '' ]
    ]

    // getXxx()/setXxx(...) and xxx property access map onto the '-xxx' option
    static {
        // A no-argument getXxx() returns the value of the matching option, and setXxx(...) stores
        // the argument array as that option's value.
        Options.metaClass.methodMissing = { String name, args ->
            if (name.indexOf('get') == 0 && args.size() == 0) {
                return delegate.getValue(optName(name[3..-1]))
            }
            if (name.indexOf('set') == 0) {
                delegate.opts[optName(name[3..-1])] = args
            }
        }
        Options.metaClass.propertyMissing = { String name ->
            delegate.getValue(optName(name))
        }
    }

    /**
     * Lowercases only the first character and prefixes a dash, so 'Output' becomes '-output'.
     */
    private static String optName(String suffix) {
        char[] c = suffix.toCharArray()
        c[0] = c[0].toLowerCase()
        return "-${c}"
    }

    /**
     * An empty or missing stored value falls back to the default.
     */
    private def getValue(optName) { opts[optName] ?: DEFAULTS[optName] }

    /**
     * Counts the option name plus its default values, so '-output' gives 2 and an unknown option
     * gives 0.
     */
    static int optionLength(String option) {
        def v = DEFAULTS[option]
        return v ? v.size() + 1 : 0
    }

    void setOptions(String[]... options) {
        for (String[] s in options) {
            setOption(s)
        }
    }

    private void setOption(String... s) {
        // A lone name is stored as true, and otherwise the rest of the tokens become the value.
        def name = s[0], o = (s.size() > 1) ? s[1..-1] : true
        opts[name] = o
    }

    Namespace defaultNamespace() {
        return new Namespace(defaultNamespaceUri(), defaultPrefix())
    }

    String toString() { opts }

    PrintWriter getWriter() {
        // Caches the writer so later calls reuse one stream.
        if (!writer) {
            String fname = getValue(OPTION_OUTPUT)[0]
            if (DEFAULT_OUTPUT.equals(fname)) {
                writer = new PrintWriter(System.out)
            } else {
                writer = new PrintWriter(new FileWriter(fname))
            }
        }
        writer
    }

    private String defaultNamespaceUri() { getValue(OPTION_RDF_NAMESPACE_URI)[0] }

    private String defaultPrefix() { getValue(OPTION_RDF_PREFIX)[0] }

    private String xmlBase() { getValue(OPTION_XML_BASE)[0] }

}
