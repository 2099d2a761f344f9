/*
 * Reads rdf-ns javadoc tags on a Doc and turns each tag into a Groovy XML Namespace; the query
 * methods reach createNamespace through the Doc.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.Doc
import com.sun.javadoc.Tag

import groovy.xml.Namespace

class NamespaceAbility {
	private static final String TAG = "rdf-ns"
	
	static boolean hasMultipleNamespaces(Doc doc) {
		doc.tags(TAG)?.size() > 1
	}
	
	/**
	 * Returns the first namespace or null if there is none.
	 */
	static Namespace firstNamespace(Doc doc) {
		def all = doc.tags(TAG)
		all ? doc.createNamespace(all[0]) : null
	}
	
	static List<Namespace> namespaces(Doc doc) {
		// Keeps the tags' order, and gives null instead of a list when tags returns null.
		doc.tags(TAG)?.collect { doc.createNamespace(it) }
	}
		
	/**
	 * Returns the last namespace or null if there is none.
	 */
	static Namespace lastNamespace(Doc doc) {
		def all = doc.tags(TAG)
		all ? doc.createNamespace(all[-1]) : null
	}
	
	/**
	 * Text "ex urn:x" splits to [ex, urn:x] and is reversed to URI then prefix, matching
	 * Namespace(uri, prefix).
	 */
	static Namespace createNamespace(final Doc doc, final Tag tag) {
		//a namespace consists of 2 words; order is important: prefix before full URI
		new Namespace(*tag.text.split(/\s+/).reverse())
	}
}
