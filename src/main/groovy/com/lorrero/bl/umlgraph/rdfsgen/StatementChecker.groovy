/*
 * Checks the resources generated for documented classes, their navigable associations and their
 * fields, and prints warnings about problems. execute stores the RootDoc, groups every resource by
 * qname, then runs both checks on each group. References into the default namespace with no
 * matching resource are reported, as are resources sharing a qname that disagree on type or range.
 * Each problem is also added as a comment property to all resources of that qname. setOptions must
 * be called before execute, because the reference check reads the default namespace from options.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.RootDoc

import groovy.xml.QName

/**
 * Verifies that every resource has only one type and that every reference has a corresponding declaration.
 */
class StatementChecker implements Phase {

  private Options options
  private RootDoc rootDoc

  void setOptions(Options options) {
    this.options = options
  }

  void execute(RootDoc rootDoc) {
    // Kept in a field because both checks print their warnings through it.
    this.rootDoc = rootDoc

    Map<QName, List<Resource>> qnameUse = createQnameUseMap()

    qnameUse.each { QName qname, List<Resource> resources ->
      checkForUndefinedReferences(qnameUse, qname, resources)
      checkForMultiplePropertyValues(qnameUse, qname, resources)
    }
  }

  /**
   * Builds a map of resources keyed on their qnames.
   */
  private Map<QName, List<Resource>> createQnameUseMap() {
    Map<QName, List<Resource>> map = [:]

    // include in a map keyed on qname.
    Closure addUse = { Resource resource ->
      List<Resource> users = map[resource.qname] ?: ( map[resource.qname] = [] )
      users << resource
    }

    // A null RootDoc or a null class list leaves the map empty, so no checks run.
    rootDoc?.classes()?.each { c ->
      // classes
      addUse(c.resource)

      // navigable associations
      c.navAssocs()?.each { na -> addUse(na.resource) }

      // attributes
      c.fields()?.each { f -> addUse(f.resource) }
    }

    map
  }

  /**
   * Verifies that a resource does not have objects that are resource names from the default namespace but do not have
   * a declaration.
   */
  private void checkForUndefinedReferences(Map<QName, List<Resource>> qnameUse, QName qname, List<Resource> resources) {
    // each resource of this qname
    resources?.each { Resource resource ->

      // each predicate of resource
      resource.predicates()?.toList()?.each { QName predicate ->

        // each object of resource predicate
        resource.getObjects(predicate)?.each { object ->

          if (object instanceof QName) {
            if (options.defaultNamespace().uri == object?.namespaceURI) {
              if (!qnameUse.containsKey(object)) {

                String message = "${qname.localPart} has ${predicate.localPart} property with undefined object ${object.localPart}"
                // The comment goes on every resource sharing this qname, not only the one holding
                // the reference.
                resources*.add(Resource.PROPERTY_COMMENT, message)

                rootDoc.printWarning(message)
              }
            }
          }
        }
      }
    }
  }

  /**
   * Verifies that resources sharing a qname have only one value each for the type and range properties.
   */
  private void checkForMultiplePropertyValues(Map<QName, List<Resource>> qnameUse, QName qname, List<Resource> resources) {

    // A single resource cannot disagree with itself.
    if (resources.size() > 1) {
      [Resource.PROPERTY_TYPE, Resource.PROPERTY_RANGE].each { QName predicate ->
        // each distinct object for predicate in each resource with qname
        Set objects = resources*.getObjects(predicate).findAll().sum([] as Set)

        if (objects.size() > 1) {
          String message = "${qname.localPart} has multiple, different ${predicate.localPart} property values: ${objects*.localPart}"
          resources*.add(Resource.PROPERTY_COMMENT, message)
          rootDoc.printWarning(message)
        }
      }
    }
  }
}
