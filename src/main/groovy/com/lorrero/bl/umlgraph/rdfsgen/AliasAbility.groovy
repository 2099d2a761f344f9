/*
 * Static helpers over a Doc's rdf-alias tags: whether several exist, the first or last tag's text,
 * or all texts in tag order.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc

class AliasAbility {

	static final String TAG = "rdf-alias"

	static boolean hasMultipleAliases(final Doc doc) {
		return doc.tags(TAG)?.size() > 1
	}

	static String firstAlias(final Doc doc) {
		def tags = doc.tags(TAG)
		// An empty tag array is false in Groovy, so a Doc without the tag yields null here.
		return tags ? tags[0].text : null
	}

	static List<String> aliases(final Doc doc) {
		return doc.tags(TAG)*.text
	}

	static String lastAlias(final Doc doc) {
		def tags = doc.tags(TAG)
		return tags ? tags[-1].text : null
	}
}
