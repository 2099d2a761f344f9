/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.Type.
 */
package com.sun.javadoc

interface Type {
    String typeName()

    String qualifiedTypeName()

    String simpleTypeName()

    boolean isPrimitive()

    ClassDoc asClassDoc()

    ParameterizedType asParameterizedType()
}
