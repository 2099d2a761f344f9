/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.Doc, which left the JDK in version 13.
 * com.sun.tools.javadoc.Main fills it from the doc comment that the JDK's javadoc tool read.
 */
package com.sun.javadoc

class Doc {
    String name
    String commentText = ''
    Tag[] firstSentenceTags = new Tag[0]
    List<Tag> tags = []

    String name() { name }

    String commentText() { commentText }

    Tag[] firstSentenceTags() { firstSentenceTags }

    Tag[] tags(String tagname) { tags.findAll { it.name == tagname } as Tag[] }
}
