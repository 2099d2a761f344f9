/*
 * Runs XmlDoclet through the stub host's execute with every writer discarded, then parses the
 * model file it writes. The checks cover the root's xml:base, the abstract and extends flags, the
 * summary taken from the first sentence, an association together with its @relcomment text, and
 * attributes with their type and arity.
 */
package com.lorrero.bl.umlgraph.rdfsgen

import com.sun.tools.javadoc.Main
import org.junit.Test

class XmlDocletTest {

    @Test
    void writesClassesWithAssociationsAndAttributes() {
        File file = DocletRun.source('Shop.java', '''
/**
 * A shop. It sells&nbsp;goods.
 * @navassoc 1 stocks 0..* Item
 * @relcomment stocks the items on its shelves
 */
abstract class Shop {
    /** How many.
     * @arity 0..1
     */
    private int count;
    private String name;
}
class Item { }
interface Named { }
''')
        File output = new File(file.parentFile, 'model.xml')
        PrintWriter err = new PrintWriter(new StringWriter())
        // execute returns 0 only when the javadoc task succeeds. -private is needed so that the
        // private fields are included.
        assert Main.execute('javadoc', err, err, err, XmlDoclet.name, '-private', '-xml-base', 'http://example.org/', '-output', output.path, file.path) == 0

        def umlgraph = new XmlSlurper().parse(output)
        assert umlgraph.@'xml:base' == 'http://example.org/'
        // An interface has an empty extends attribute, while a class with no written superclass
        // gets Object.
        assert umlgraph.'class'.find { it.@name == 'Named' }.@extends == ''
        def shop = umlgraph.'class'.find { it.@name == 'Shop' }
        assert shop.@abstract == 'true' && shop.@extends == 'Object'
        assert shop.summary == 'A shop.'
        // The &nbsp; in the comment is written out as the numeric entity &#160;.
        assert output.text.contains('sells&#160;goods.')
        assert shop.association.@name == 'stocks' && shop.association.description == 'the items on its shelves'
        // Attributes keep their source order, and @arity replaces the default arity of 1.
        assert shop.attribute.collect { [it.@name.text(), it.@class.text(), it.@arity.text()] } ==
                [['count', 'int', '0..1'], ['name', 'String', '1']]
    }
}
