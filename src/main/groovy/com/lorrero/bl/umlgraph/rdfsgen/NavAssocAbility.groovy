/*
 * Turns the 'navassoc' tags on a javadoc element into NavAssoc objects. Each tag's text is split
 * into four whitespace-separated words, and the resulting list is stored on the doc so later calls
 * can reuse it.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc
import com.sun.javadoc.Tag

/**
 * Implements taglets-based custom behavior for the 'navigation association' use case.
 */
class NavAssocAbility {
    private static final String TAG = 'navassoc'

    private List<NavAssoc> cached

    /**
     * Get all navigation associations where this doc uses the specified tag.
     * The result is cached on the doc.
     * @param doc The doc whose tag will be used.
     * @return The list of {@link com.lorrero.bl.umlgraph.rdfsgen.NavAssoc} @navassoc tags
     * for the doc.
     */
    static List<NavAssoc> navAssocs(Doc doc) {
        // The elvis check treats an empty list as false, so a doc with no navassoc tags is parsed
        // again on every call. For example, the tag text "1 assoc 0..* Foo" becomes source "1",
        // relationship "assoc", target "0..*" and class "Foo".
        doc.cached ?: (doc.cached = doc.tags(TAG)?.collect { Tag naTag ->
            def parts = naTag.text().split(/\s+/)
            new NavAssoc(
                    sourceAdornments: parts[0], relationship: parts[1],
                    targetAdornments: parts[2], targetClass: parts[3]
            )
        })
    }
}
