/*
 * Turns the relcomment javadoc tags of a doc into RelComment label and comment pairs.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc
import com.sun.javadoc.Tag

class RelCommentAbility {

	private static final String TAG = "relcomment"
	private static final def REGEX = /([^\s]+)\s*(.*)/

	private List<RelComment> cachedComments

	// Each relcomment tag holds a label, then any whitespace and comment text; the parsed list is cached on the doc
	static List<RelComment> relComments(Doc doc) {

		def cached = doc.cachedComments
		// An empty cached list counts as false in Groovy, so a doc without tags is parsed again.
		if (cached) {
			return cached
		}

		def ret = doc.tags(TAG)?.collect { Tag tag ->
			def matcher = tag.text() =~ REGEX
			// For example, "owner the parent" gives the label owner and the comment "the parent".
			new RelComment(label: matcher[0][1], comment: matcher[0][2])
		}

		doc.cachedComments = ret

		return ret
	}

}
