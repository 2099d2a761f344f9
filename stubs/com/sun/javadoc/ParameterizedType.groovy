/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.ParameterizedType.
 */
package com.sun.javadoc

interface ParameterizedType extends Type {
    Type[] typeArguments()
}
