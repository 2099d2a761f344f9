/*
 * Runs RdfsDoclet through the stub javadoc host on small Java sources and checks its three
 * outputs: RDF/XML written to an -output file, the UML XML format, and plain triples. The shared
 * MODEL has a hidden RDFOptions class that binds the foaf prefix, a class placed in foaf, an
 * @rdf-alias type, an association, and a subclass field whose type clashes with its parent's.
 * Other tests pass in their own sources. Each result is read from the standard out and error that
 * DocletRun captures, or from the output file.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import org.junit.Test

class RdfsDocletTest {

    /**
     * Item's String label and Book's int label share one property name, which is what the clash
     * and undefined-range warnings below rely on.
     */
    static final String MODEL = '''
/**
 * @rdf-ns foaf http://xmlns.com/foaf/0.1/
 * @hidden
 */
class RDFOptions { }

/**
 * A person.
 * @rdf-prefix foaf
 * @navassoc 1 owns 0..* Item
 */
class Person {
    private int age;
    private Day born;
    /** @hidden */
    private int secret;
}

/** @rdf-alias xsd:date */
class Day { }

class Item { private String label; }

class Book extends Item { private int label; }
'''

    private static DocletRun rdfs(String... args) {
        File file = DocletRun.source('Model.java', MODEL)
        // -private is needed because the bridge keeps only the fields that the run includes. The
        // extra args are spread before the source path, so that option pairs stay together.
        DocletRun.run { RdfsDoclet.main(['-private', *args, file.path] as String[]) }
    }

    @Test
    void writesRdfXmlSchemaToOutputFile() {
        File output = new File(File.createTempDir(), 'out.rdf')
        rdfs('-output', output.path)
        // The second argument makes the slurper namespace-aware, so the rdf: and rdfs: names match
        // by URI once they are declared.
        def rdf = new XmlSlurper(false, true).parse(output)
        rdf.declareNamespace(rdf: Resource.NS_RDF.uri, rdfs: Resource.NS_RDFS.uri)

        // The foaf class is named by its full URI in rdf:about and the others by rdf:ID. The order
        // follows the source, and the hidden RDFOptions class does not appear.
        assert rdf.'rdfs:Class'.collect { it.@'rdf:ID'.text() ?: it.@'rdf:about'.text() } ==
                ['http://xmlns.com/foaf/0.1/#Person', 'Day', 'Item', 'Book']
        assert rdf.'rdfs:Class'.find { it.@'rdf:ID' == 'Book' }.'rdfs:subClassOf'.@'rdf:resource' == '#Item'
        // Only the first range of each property is kept, and a repeated ID overwrites the earlier
        // entry in the map.
        def ranges = rdf.'rdf:Property'.collectEntries { [(it.@'rdf:ID'.text()): it.'rdfs:range'[0].@'rdf:resource'.text()] }
        assert ranges == [owns: '#Item', age: 'http://www.w3.org/2001/XMLSchema#integer',
                          born: 'http://www.w3.org/2001/XMLSchema#date',
                          label: 'http://www.w3.org/2001/XMLSchema#integer']
        assert output.text.contains("xmlns:foaf='http://xmlns.com/foaf/0.1/'")
    }

    @Test
    void unboundPrefixWarnsAndFallsBackToDefaultNamespace() {
        File file = DocletRun.source('Lone.java', '/** @rdf-prefix nope */ class Lone { }')
        // This source has no RDFOptions class, so nothing binds the prefix nope.
        def run = DocletRun.run { RdfsDoclet.main('-format', 'triples', '-private', file.path) }

        assert run.err.contains("The prefix 'nope' must be bound to a namespace URI")
        assert run.out.contains('ns:Lone rdf:type rdfs:Class .')
    }

    @Test
    void xmlFormatDeclaresNamespacesAndXmlBase() {
        def umlgraph = new XmlSlurper().parseText(rdfs('-format', 'xml', '-xml-base', 'http://example.org/base').out)

        assert umlgraph.@'xml:base' == 'http://example.org/base'
        assert umlgraph.'class'.find { it.@name == 'Person' }.attribute*.@arity*.text() == ['1', '1', '1']
        assert rdfs('-format', 'xml').out.contains("xmlns:foaf='http://xmlns.com/foaf/0.1/'")
    }

    @Test
    void triplesListNamespacesThenVisibleResources() {
        def lines = rdfs('-format', 'triples').out.readLines()

        // The namespace listing comes first, with one comment line per binding, before any
        // statement.
        assert lines[0..1] == ['# Namespaces', '# foaf http://xmlns.com/foaf/0.1/']
        assert lines.containsAll(['foaf:Person rdf:type rdfs:Class .', 'ns:owns rdfs:range ns:Item .',
                                  'ns:age rdfs:range xsd:integer .', 'ns:Book rdfs:subClassOf ns:Item .'])
        // Neither the @hidden field nor the @hidden options class produces any line.
        assert !lines.any { it.contains('secret') || it.contains('RDFOptions') }
    }

    @Test
    void statementCheckerWarnsOfUndefinedRangeAndClashingField() {
        def run = rdfs('-format', 'triples')
        String undefined = 'label has range property with undefined object String'
        // String has no class in the model, so it is an undefined object. Book's int is named
        // integer.
        String clash = 'label has multiple, different range property values: [String, integer]'

        assert run.err.contains(undefined) && run.err.contains(clash)
        // Each warning is expected on both error and output, and the output copy is an
        // rdfs:comment statement. The GStrings are turned into Strings because a GString never
        // equals a String.
        assert run.out.readLines().containsAll(["ns:label rdfs:comment $undefined .", "ns:label rdfs:comment $clash ."]*.toString())
    }

    @Test
    void interfacesPrefixedSuperclassesAndSharedClassNames() {
        File shapes = DocletRun.source('Shapes.java', '''
/** @rdf-ns foaf http://xmlns.com/foaf/0.1/ */ class RDFOptions { }
interface Named { }
/** @rdf-prefix foaf */ class Agent { }
class Member extends Agent implements Named { }
class Thing { }
''')
        // A second Thing in package b shares the simple name. Both must appear, and no
        // multiple-value warning may be raised.
        File thing = DocletRun.source('Thing.java', 'package b; public class Thing { }')
        def run = DocletRun.run { RdfsDoclet.main('-format', 'triples', '-private', shapes.path, thing.path) }
        def lines = run.out.readLines()

        // An interface is still written as an rdfs:Class, and Member's superclass keeps Agent's
        // foaf prefix.
        assert lines.containsAll(['ns:Named rdf:type rdfs:Class .', 'ns:Member rdfs:subClassOf foaf:Agent .'])
        assert lines.count('ns:Thing rdf:type rdfs:Class .') == 2 && !run.err.contains('multiple')
    }
}
