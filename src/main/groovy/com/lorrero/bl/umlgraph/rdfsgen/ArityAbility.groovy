/*
 * Static helpers over a Doc's arity tags: whether several exist, the first or last tag's text, or
 * all texts in tag order.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc

class ArityAbility {

	static final String TAG = "arity"

	static boolean hasMultipleArities(final Doc doc) {
		return doc.tags(TAG)?.size() > 1
	}

	static String firstArity(final Doc doc) {
		def tags = doc.tags(TAG)
		return tags ? tags[0].text : null
	}

	static List<String> arities(final Doc doc) {
		return doc.tags(TAG)*.text
	}

	static String lastArity(final Doc doc) {
		def tags = doc.tags(TAG)
		// With no arity tags, the empty array is false, so this returns null instead of indexing.
		return tags ? tags[-1].text : null
	}
}
