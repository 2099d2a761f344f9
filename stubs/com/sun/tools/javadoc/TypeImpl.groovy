/*
 * Stand-in for the old javadoc doclet host's types that are not a plain class: a primitive, a type
 * variable, or a class with type arguments.
 */
package com.sun.tools.javadoc

import com.sun.javadoc.ClassDoc
import com.sun.javadoc.ParameterizedType
import com.sun.javadoc.Type

class TypeImpl implements ParameterizedType {
    String typeName
    String qualifiedTypeName
    boolean primitive
    ClassDoc classDoc
    Type[] arguments = new Type[0]

    String typeName() { typeName }

    String qualifiedTypeName() { qualifiedTypeName }

    String simpleTypeName() { typeName }

    boolean isPrimitive() { primitive }

    ClassDoc asClassDoc() { classDoc }

    ParameterizedType asParameterizedType() { arguments ? this : null }

    Type[] typeArguments() { arguments }
}
