/*
 * Holds one RDF subject, named by a QName, as a map from predicate QNames to sets of objects, and
 * shares namespace and term constants for RDF, RDFS and XML Schema. Objects are added and removed
 * per predicate, with add creating a predicate's set on first use, and whole predicates can be
 * dropped. Reads hand back the stored set and key set themselves, so callers changing them change
 * this resource.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import groovy.xml.Namespace
import groovy.xml.QName

/**
 * Represent a Resource.
 */
class Resource {
    
    /** RDF Namespace. */
    static final Namespace NS_RDF  = new Namespace('http://www.w3.org/1999/02/22-rdf-syntax-ns#',  'rdf')
    /** RDFS Namespace. */
    static final Namespace NS_RDFS = new Namespace('http://www.w3.org/2000/01/rdf-schema#',         'rdfs')
    /** XML Schema Namespace. */
    static final Namespace NS_XSD  = new Namespace('http://www.w3.org/2001/XMLSchema#',             'xsd')
    /** Base Namespace. */
    static final Set<Namespace> BASE_NAMESPACE_SET = [NS_RDF, NS_RDFS, NS_XSD]

    
    /** RDFS Class QName. */
    static final QName CLASS_CLASS = NS_RDFS.get('Class')
    /** RDF Property QName. */
    static final QName CLASS_PROPERTY = NS_RDF.get('Property')
    
    /** RDFS Comment QName. */
    static final QName PROPERTY_COMMENT = NS_RDFS.get('comment')
    /** RDFS Range QName. */
    static final QName PROPERTY_RANGE = NS_RDFS.get('range')
    /** RDFS SubclassOf QName. */
    static final QName PROPERTY_SUBCLASS_OF = NS_RDFS.get('subClassOf')
    /** RDF Type QName. */
    static final QName PROPERTY_TYPE = NS_RDF.get('type')

    
    /**
     * Name of the resource, which stays null until set.
     */
    QName qname

    private Map<QName, Set> properties = [:] // Map that associates predicate to a set of objects


    /**
     * Add an object to a predicate.
     * @param predicate The predicate.
     * @param object The object.
     */            
    void add(QName predicate, def object) {
        Set objects = getObjects(predicate)
        // Groovy truth treats an empty set like null, so a set left empty by remove is replaced
        // here by a new one.
        if (! objects) {
            objects = [] as Set
            properties[predicate] = objects
        }
        // Duplicate objects are ignored because the container is a Set.
        objects << object
    }

    /**
     * Remove an object to a predicate.
     * @param predicate The predicate.
     * @param object The object.
     * @return true if removed.
     */            
    def remove(QName predicate, def object) {
        // The safe-navigation call yields null for an unknown predicate, which the next lines turn
        // into false.
        def b = getObjects(predicate)?.remove(object)
        if (! b)
            b = false
        b
    }

    /**
     * Retrieve objects associated to a predicate.
     * @param predicate The predicate.
     * @return The set of objects.
     */            
    Set getObjects(QName predicate) {
        // Null when the predicate was never added.
        properties[predicate]
    }
    
    /**
     * Remove a predicate and all its objects.
     * @param predicate The predicate.
     * @return The removed set of objects.
     */
    def remove(QName predicate) {
        properties.remove(predicate)
    }

    /**
     * Get the predicates
     * @return The predicates
     */
    Set<QName> predicates() {
        properties.keySet()
    }
    
}
