/*
 * Reads the 'rdf-prefix' tags on a javadoc element. The static helpers return the first, last or
 * all prefix texts, or report whether the element has more than one.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc

/**
 * Implements taglets-based custom behavior for the RDFS namespace prefixing use case.
 *
 * Adds convenience methods to access and determine prefixing data from Doc instance that use
 * the 'rdf-prefix' tag.
 */
class PrefixAbility {
    private static final String TAG = 'rdf-prefix'

    /**
     * @param doc The doc to test prefix tag occurrences inside.
     * @return true if the doc contains more than one prefix tag.
     */
    static boolean hasMultiplePrefixes(Doc doc) {
        // The safe call turns a null tag array into null, and Groovy treats null > 1 as false.
        doc.tags(TAG)?.size() > 1
    }

    /**
     * @param doc The doc whose prefix to get.
     * @return The text of the first 'rdf-prefix' tag at the doc, or null if there is none.
     */
    static String firstPrefix(Doc doc) {
        def tags = doc.tags(TAG)
        // An empty tag array is false in Groovy, so a doc without prefixes gives null rather than
        // an index error.
        tags ? tags[0].text : null
    }

    /**
     * @param doc The doc whose prefixes to get.
     * @return All 'rdf-prefix' tags at the doc.
     */
    static List<String> prefixes(Doc doc) {
        // The spread operator calls text on each tag, so texts ["rdf", "owl"] come back as that
        // list in tag order.
        doc.tags(TAG)*.text
    }

    /**
     * @param doc The doc whose last prefix to get.
     * @return The text of the last 'rdf-prefix' tag at the doc, or null if there is none.
     */
    static String lastPrefix(Doc doc) {
        def tags = doc.tags(TAG)
        // Index -1 picks the last tag, so for ["rdf", "owl"] this returns "owl".
        tags ? tags[-1].text : null
    }
}
