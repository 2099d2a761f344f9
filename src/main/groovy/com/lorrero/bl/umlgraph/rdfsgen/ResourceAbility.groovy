/*
 * Gives each instance its own empty Resource, created at construction.
 */
package com.lorrero.bl.umlgraph.rdfsgen

/**
 * Represent the ability to contain a Resource.
 */
class ResourceAbility {
    Resource resource = new Resource()
}
