/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.FieldDoc.
 */
package com.sun.javadoc

class FieldDoc extends Doc {
    Type type

    Type type() { type }
}
