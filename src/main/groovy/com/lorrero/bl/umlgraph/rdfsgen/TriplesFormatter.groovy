/*
 * Prints a Javadoc root's namespaces and classes to standard output as line-based triples, with
 * "#" lines as section headers. execute stores the root and prints the namespaces sorted by
 * prefix. It then prints the triples of each class that is not hidden, of its navigable
 * associations and of its fields that are not hidden, ending each section with a blank line.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.ClassDoc
import com.sun.javadoc.FieldDoc
import com.sun.javadoc.RootDoc
import groovy.xml.QName

/**
 * Formats the classes of a {@linkplain RootDoc} as triples.
 */
class TriplesFormatter implements Phase {

	private Options options

	private RootDoc rootDoc

	void setOptions(Options options) {
		this.options = options
	}

	void execute(RootDoc rootDoc) {
		this.rootDoc = rootDoc

		formatNamespaces(rootDoc.namespaceSet)

		rootDoc.classes()?.each { classDoc ->
			formatClass(classDoc)
		}
	}

	private void formatNamespaces(NamespaceSet namespaceSet) {
		comment("Namespaces")

		// Sorting by prefix keeps the namespace listing order independent of the set's own order.
		namespaceSet?.namespaces?.sort { a, b ->
			a.prefix <=> b.prefix
		}?.each { ns ->
			comment("$ns.prefix $ns.uri")
		}
		println ''
	}

	private void formatClass(ClassDoc classDoc) {
		if (classDoc.isHidden()) {
			return
		}

		comment("class ${classDoc.name()}")
		formatResource(classDoc.resource)

		def navassocs = classDoc.navAssocs()
		if (navassocs) {
			comment("${classDoc.name()} navigable associations")
			navassocs.each { na ->
				formatResource(na.resource)
			}
		}

		def fieldDocs = classDoc.fields()
		if (fieldDocs) {
			comment("${classDoc.name()} fields")
			fieldDocs.each { field ->
				formatField(field)
			}
		}
		println ''
	}

	private void formatField(FieldDoc fieldDoc) {
		if (fieldDoc.isHidden()) {
			return
		}
		formatResource(fieldDoc.resource)
	}

	/**
	 * Prints one line per predicate and object pair, so a predicate with two objects yields two
	 * triples, and a null predicate or object list prints nothing.
	 */
	private void formatResource(resource) {
		resource.with {
			predicates()?.each { predicate ->
				getObjects(predicate)?.each { object ->
					println(triple(qname, predicate, object))
				}
			}
		}
	}

	/**
	 * A QName object prints as its qualified name; any other object is interpolated through its
	 * string form, with no quoting added.
	 */
	private String triple(QName subject, QName property, object) {
		if (object instanceof QName) {
			return "$subject.qualifiedName $property.qualifiedName $object.qualifiedName ."
		}
		return "$subject.qualifiedName $property.qualifiedName $object ."
	}

	private void comment(String s) {
		println "# $s"
	}
}
