/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.ClassDoc: a class, which is also the
 * type that names it. There is one object per class in a run.
 */
package com.sun.javadoc

class ClassDoc extends Doc implements Type {
    String qualifiedName
    ClassDoc superclass
    boolean abstractClass
    FieldDoc[] fields = new FieldDoc[0]

    ClassDoc superclass() { superclass }

    boolean isAbstract() { abstractClass }

    FieldDoc[] fields() { fields }

    String typeName() { name }

    String qualifiedTypeName() { qualifiedName }

    String simpleTypeName() { name }

    boolean isPrimitive() { false }

    ClassDoc asClassDoc() { this }

    ParameterizedType asParameterizedType() { null }
}
