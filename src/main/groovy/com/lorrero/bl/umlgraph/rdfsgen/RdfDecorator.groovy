/*
 * Turns the classes of a javadoc run into RDF Schema terms by filling in the resource attached to
 * each class, navigable association and field. execute stores the RootDoc and builds its namespace
 * set before decorating any class, because prefixed names are resolved against that set. Classes
 * become rdfs:Class with subClassOf their superclass, while associations and fields become
 * properties whose range is the target type.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.ClassDoc
import com.sun.javadoc.Doc
import com.sun.javadoc.FieldDoc
import com.sun.javadoc.RootDoc

import groovy.xml.QName

class RdfDecorator implements Phase {
	private Options options
	private RootDoc rootDoc

	void setOptions(Options options) {
		this.options = options
	}

	/**
	 * Options must be set first, since both namespace setup and unprefixed names read the default
	 * namespace from it.
	 */
	void execute(RootDoc rootDoc) {
		this.rootDoc = rootDoc

		initNamespaces(rootDoc)

		rootDoc.classes()?.each { classDoc ->
			decorateClass(classDoc)
		}
	}

	/*
	 * Collect the base namespaces, the default namespace and those declared by the RDFOptions class
	 */
	private void initNamespaces(RootDoc rootDoc) {
		// A new set is assigned on each run, so nothing carries over from an earlier RootDoc.
		rootDoc.namespaceSet = new NamespaceSet()
		rootDoc.namespaceSet.namespaces.with {
			addAll(Resource.BASE_NAMESPACE_SET)
			add(this.options.defaultNamespace())
			
			rootDoc.findClass('RDFOptions')?.namespaces()?.each {
				add(it)
			}
		}
	}

	/*
	 * Convert classes to rdfs:Class
	 *
	 * rdfs:subClassOf (superClass)
	 * rdfs:Property (navigable associations)
	 */
	private void decorateClass(ClassDoc classDoc) {
		classDoc.resource.with {
			qname = qname(classDoc)

			add(Resource.PROPERTY_TYPE, Resource.CLASS_CLASS)

			superClassTypes(classDoc)?.each {
				add(Resource.PROPERTY_SUBCLASS_OF, it)
			}
		}

		classDoc.navAssocs()?.each { na ->
			na.resource.with {
				qname = qname(na.relationship)

				add(Resource.PROPERTY_TYPE, Resource.CLASS_PROPERTY)

				// The range uses the target class's alias when it has one, otherwise its prefixed
				// or default-namespace name.
				add(Resource.PROPERTY_RANGE, type(rootDoc.findClass(na.targetClass)))
			}
		}
		
		classDoc.fields()?.each { field ->
			decorateField(field)
		}
	}

	/*
	 * Convert attributes to rdfs:Property
	 * 
	 * rdfs:range (type)
	 */
	private void decorateField(FieldDoc fieldDoc) {
		fieldDoc.resource.with {
			qname = qname(fieldDoc)

			add(Resource.PROPERTY_TYPE, Resource.CLASS_PROPERTY)

			add(Resource.PROPERTY_RANGE, type(fieldDoc))
		}
	}
	
	/**
	 * Keys are javadoc primitive type names; int maps to xsd:integer rather than xsd:int.
	 */
	private static final Map<String, QName> JAVA_TO_XSD_PRIMITIVE_MAP  = [
		'boolean'	:	Resource.NS_XSD.get('boolean'),
		'byte'		:	Resource.NS_XSD.get('byte'),
		'double'	:	Resource.NS_XSD.get('double'),
		'float'		:	Resource.NS_XSD.get('float'),
		'int'		:	Resource.NS_XSD.get('integer'),
		'long'		:	Resource.NS_XSD.get('long'),
		'short'		:	Resource.NS_XSD.get('short')
	]

	private Set<QName> superClassTypes(ClassDoc classDoc) {
		Set types = []

		// Interfaces and direct subclasses of Object get an empty set; any other superclass is
		// named as its own class resource is, in its own prefix's namespace.
		if(classDoc.superclass() && !'java.lang.Object'.equals(classDoc.superclass().qualifiedTypeName())) {
			types << qname(classDoc.superclass())
		}

		return types
	}

	private QName type(FieldDoc fieldDoc) {
		if(fieldDoc.type().isPrimitive()) {
			return JAVA_TO_XSD_PRIMITIVE_MAP[fieldDoc.type().typeName()]
		}
		type(fieldDoc.type().asClassDoc())
	}

	private QName type(Doc doc) {
		def type = doc.firstAlias()
		// An alias such as 'xsd:string' is split and spread into qname('xsd', 'string'); an alias
		// without a colon reaches the one-argument form.
		return (type) ? qname(*type.split(':')) : qname(doc)
	}

	private QName qname(Doc doc) {
		def prefix = doc.firstPrefix()
		return (prefix) ? qname(prefix, doc.name()) : qname(doc.name())
	}

	private QName qname(String localName) {
		options.defaultNamespace().get(localName)
	}

	private QName qname(String prefix, String localName) {
		String uri = rootDoc.namespaceSet.uri(prefix)

		if(!uri) {
			rootDoc.printWarning("The prefix '${prefix}' must be bound to a namespace URI. Changing to default prefix and namespaceURI")
			return options.defaultNamespace().get(localName)
		}

		qname(uri, prefix, localName)
	}

	private QName qname(String namespaceURI, String prefix, String localName) {
		// groovy.xml.QName takes the URI, then the local part, then the prefix.
		new QName(namespaceURI, localName, prefix)
	}
}
