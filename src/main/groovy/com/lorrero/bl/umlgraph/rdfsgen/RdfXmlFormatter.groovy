/*
 * Writes an RDF/XML document for a javadoc root by driving a MarkupBuilder over the writer from
 * the options. setOptions must run before execute, which reads the default namespace, writer and
 * xml base from those options. execute opens one rdf:RDF element with namespace declarations, then
 * emits an element for each class not hidden, for the resources of its navAssocs entries and for
 * its fields that are not hidden. Names and references are written relative to the default
 * namespace as rdf:ID, rdf:about or fragment URIs.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.RootDoc
import groovy.xml.MarkupBuilder
import groovy.xml.Namespace
import groovy.xml.QName

/**
 * Formats RDF/XML. 
 * 
 */
class RdfXmlFormatter implements Phase {
  /** Options. */
  private Options options
  /** The root document. */
  private RootDoc rootDoc

  
  /**
   * Sets the options.
   * 
   * @param options
   */
  void setOptions( Options options ) {
    this.options = options
  }

  /**
   * Formats RDF/XML output for the supplied root document.
   * 
   * @param rootDoc
   */
  void execute( RootDoc rootDoc ) {
    this.rootDoc = rootDoc
    Namespace ns = options.defaultNamespace()
    def xml = new MarkupBuilder( options.writer )
    
    // The root element name uses the RDF prefix, the declarations map becomes its attributes, and
    // calls inside the closure become its children.
    xml."${Resource.NS_RDF.prefix}:RDF"( xmlDeclarations( rootDoc.namespaceSet ) ) {
      // For each class
      rootDoc.classes()?.each { c ->
        
        if (!c.isHidden()) {
          formatResource( xml, ns, Resource.CLASS_CLASS, c.resource )
          
          // Unlike fields, navAssocs entries are emitted without an isHidden check.
          c.navAssocs()?.each { na ->
            formatResource( xml, ns, Resource.CLASS_PROPERTY, na.resource )
          }

          c.fields()?.each { f ->
            if (!f.isHidden()) {
              formatResource( xml, ns, Resource.CLASS_PROPERTY, f.resource )
            }
          }
        }
      }
    }
  }
  
  /**
   * Formats a resource to RDF/XML.
   * 
   * @param xml the markup builder instance to use when generating the XML.
   * @param ns the default namespace.
   * @param type the RDF/S type of this resource.
   * @param resource 
   */
  private formatResource( MarkupBuilder xml, Namespace ns, QName type, Resource resource ) {
    // The element name is the type's qualified name, so the rdf:type predicate is removed; each
    // object of every other predicate becomes one child, a QName as an rdf:resource attribute and
    // anything else as text.
    return xml."${type.qualifiedName}"( identifier( ns, resource.qname ) ) {
      ( resource.predicates() - Resource.PROPERTY_TYPE )?.each { QName predicate ->
        def objects = resource.getObjects( predicate )
        objects?.each { object ->
          if (object instanceof QName) {
            "${predicate.qualifiedName}"( "${Resource.NS_RDF.prefix}:resource":uriRef( ns, object ) )
          }
          else {
            "${predicate.qualifiedName}"( "$object" )
          }
        }
      }
    }
  }
  
  /**
   * Adds attribute pairs that represent XML namespace declarations. The attribute name will be
   * xmlns:prefix, and the namespace URI will be the attribute value. An xml:base attribute is
   * added first when a non-empty base is configured.
   * 
   * @param namespaceSet
   * @return the xmlDeclarations
   */
  private Map xmlDeclarations( NamespaceSet namespaceSet ) {
    // A whitespace-only or null base yields no xml:base attribute, e.g. "  " trims to "" of length
    // 0.
    def String base = options.xmlBase()?.trim()
    def Map m = ( base?.length() > 0 ? [ 'xml:base':base ] : [:] )
    // inject fills and returns the same map, so xml:base stays ahead of the xmlns:prefix entries.
    namespaceSet?.namespaces?.inject( m ) { map, ns ->
      map[ "xmlns:${ns.prefix}" ] = ns.uri
      return map
    }
  }

  /**
   * Generates an attribute pair that represents an ID or about attribute, depending on whether
   * the QName matches the current namespace.
   * 
   * @param currentNamespace the namespace currently used in the document.
   * @param qname
   * @return attribute pair for the identifier
   */
  private Map identifier( Namespace currentNamespace, QName qname ) {
    if (qname.namespaceURI == currentNamespace.uri) {
      return [ "${Resource.NS_RDF.prefix}:ID":qname.localPart ]
    }
    else {
      return [ "${Resource.NS_RDF.prefix}:about":uriRef( currentNamespace, qname ) ]
    }
  }
  
  /**
   * Gets the URI reference for use in various URI-based values. If the namespace of the qualified
   * name matches the current namespace, the URI reference will be #localPart, else it will be
   * namespaceURI#localPart except if the namespace ends with #, when it will be
   * namespaceURI directly followed by localPart. 
   * 
   * @param currentNamespace the namespace currently used in the document.
   * @param qname a qualified name.
   * @return the uri reference
   */
  private String uriRef( Namespace currentNamespace, QName qname ) {
    if (qname.namespaceURI == currentNamespace.uri) {
      return "#" + qname.localPart
    }
    else {
      return qname.namespaceURI.endsWith( "#" ) ? 
        qname.namespaceURI + qname.localPart :
        qname.namespaceURI + "#" + qname.localPart
    }
  }
}
