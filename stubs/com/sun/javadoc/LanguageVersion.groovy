/*
 * Stand-in for the old javadoc doclet host's com.sun.javadoc.LanguageVersion.
 */
package com.sun.javadoc

enum LanguageVersion {
    JAVA_1_5
}
