/*
 * Holds a navigable association's adornments, relationship and target class as plain strings.
 */
package com.lorrero.bl.umlgraph.rdfsgen

class NavAssoc {
    String sourceAdornments
    String relationship
    String targetAdornments
    String targetClass
    @Override
    String toString(){
        // Space-separated; a null field appears as the text null.
        return "${sourceAdornments} ${relationship} ${targetAdornments} ${targetClass}"
    }
}
