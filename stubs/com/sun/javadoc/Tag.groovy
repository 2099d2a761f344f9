/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.Tag: a tag's name without its @ and
 * its text.
 */
package com.sun.javadoc

class Tag {
    String name
    String text

    String text() { text }
}
