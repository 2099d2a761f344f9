/*
 * Reports a Doc as hidden when Groovy truth finds at least one hidden tag.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc

class HideAbility {

	static boolean isHidden(final Doc doc) {
		return doc.tags('hidden')
	}
}
