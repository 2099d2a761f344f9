/*
 * Maps prefixes to namespace URIs and back over a set of Namespace objects.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import groovy.xml.Namespace

class NamespaceSet {
    Set<Namespace> namespaces = [] as Set
    String uri(String prefix){
        // Returns null when no namespace has this prefix; duplicates give whichever the set yields
        // first.
        return namespaces?.find() { it.prefix == prefix }?.uri
    }
    String prefix(String uri){
        return namespaces?.find() { it.uri == uri }?.prefix
    }
}
