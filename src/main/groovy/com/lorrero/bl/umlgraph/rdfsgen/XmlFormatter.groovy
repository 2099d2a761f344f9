/*
 * Writes the classes of a javadoc root as one XML document through a MarkupBuilder on the options'
 * writer, so setOptions must run before execute. Each class becomes a class element holding its
 * summary, its description, an association per navigable association and an attribute per field.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.RootDoc
import com.sun.javadoc.Type

import groovy.xml.MarkupBuilder

class XmlFormatter implements Phase {

	private Options options
	private RootDoc rootDoc
	
	void setOptions(Options options) {
		this.options = options
	}
	
	void execute(RootDoc rootDoc) {
		this.rootDoc = rootDoc
		def xml = new MarkupBuilder(options.writer)
		xml.umlgraph(xmlDeclarations(rootDoc.namespaceSet)) {
			rootDoc.classes()?.each {
				c ->
				'class'(name: c.name(), extends: c.superclass()?.name(), hidden: c.isHidden(), abstract: c.isAbstract()) {
					summary(c.firstSentenceTags()?.collect { it.text() }.join(' '))
					formatDescription(xml, c.commentText())
					c.navAssocs()?.each { na ->
						association(
							name: na.relationship,
							sourceAdornments: na.sourceAdornments,
							targetAdornments: na.targetAdornments,
							targetClass: na.targetClass) {
							
							// find yields the first relationship comment whose label matches, or
							// null, so at most one description is written per association.
							c.relComments()?.find({rc -> na.relationship == rc.label})?.each({
								rc -> formatDescription(xml, rc.comment)
							})
						}
					}
					c.fields()?.each { 
						// Fields with no first arity are written with arity 1.
						f -> attribute(name: f.name(), class: formatType(f.type()), hidden: f.isHidden(), arity: f.firstArity() ?: '1') {
							formatDescription(xml, f.commentText())
						}
					}
				}
			}
		}
	}
	
	private Map xmlDeclarations(NamespaceSet namespaceSet) {
		String base = options.xmlBase()?.trim()
		// A missing or blank base adds no xml:base, and each namespace then adds an xmlns:prefix
		// entry to the same map.
		Map m = (base?.length() > 0 ? [ 'xml:base' : base ] : [:])
		namespaceSet?.namespaces?.inject(m) { map, ns -> map["xmlns:${ns.prefix}"] = ns.uri; map } ?: m
	}
	
	private formatDescription(MarkupBuilder xml, String description) {
		if (description) {
			xml.description {
				// XML has no &nbsp; entity, so the numeric form is written instead
				mkp.yieldUnescaped(description.replaceAll('&nbsp;', '&#160;'))
			}
		}
	}
	
	private String formatType(Type type) {
		def t = type.asParameterizedType()
		if (t) {
			// A parameterized type is written as its type arguments joined by commas, so a List of
			// String gives String.
			return t.typeArguments()?.collect({it.typeName()}).join(',')
		} else {
			return type.typeName()
		}
	}
}
