/*
 * Checks the doclet option table in Options, both how many arguments each option name takes and
 * the values that apply before and after setOptions. setOptions is given one array per option,
 * with the name first and then its value, in the same shape the javadoc host passes them.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import org.junit.Test

class OptionsTest {

    @Test
    void optionLengthCountsNameAndValue() {
        assert Options.optionLength('-format') == 2
        assert Options.optionLength('-output') == 2
        // -private counts as 0, so it is not one of the doclet's options, and the stub host hands
        // it on to the javadoc tool.
        assert Options.optionLength('-private') == 0
    }

    @Test
    void defaultsApplyUntilOptionsAreSet() {
        Options options = new Options()
        assert options.format == ['rdfXml']
        assert options.defaultNamespace().uri == 'http://com.lorrero.bl.umlgraph.rdfsgen#'
        assert options.defaultNamespace().prefix == 'ns'
        assert options.xmlBase() == ''

        // Each array is one option as it arrives from the host: the name and then its single
        // value.
        options.setOptions(['-rdf-namespace', 'urn:m#'] as String[], ['-rdf-prefix', 'm'] as String[],
                ['-xml-base', 'http://b'] as String[], ['-format', 'triples'] as String[])
        assert options.getFormat() == ['triples']
        assert [options.defaultNamespace().uri, options.defaultNamespace().prefix, options.xmlBase()] == ['urn:m#', 'm', 'http://b']
    }
}
