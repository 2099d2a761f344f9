/*
 * Holds a relationship comment: the label of the association it describes and its text.
 */
package com.lorrero.bl.umlgraph.rdfsgen

class RelComment {
    String label
    String comment
}
