/*
 * Defines one step of the overall process, which is given options through setOptions and then run
 * against the javadoc root through execute.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.javadoc.RootDoc

/**
 * Abstraction for an execution unit of the overall process.
 */
interface Phase {
    void setOptions(Options options)

    /**
     * Executes the phase.
     *
     * @param rootDoc The entry point to access all data and model utils required
     */
    void execute(RootDoc rootDoc)
}
