/**
 * The namespaces that the schema uses.
 *
 * @rdf-ns foaf http://xmlns.com/foaf/0.1/
 * @rdf-ns dc http://purl.org/dc/elements/1.1/
 * @hidden
 */
class RDFOptions {
}

/**
 * A person who owns things.
 * Known to the&nbsp;world as a foaf:Person.
 *
 * @rdf-prefix foaf
 * @navassoc 1 owns 0..* Item
 * @relcomment owns the items that the person owns
 */
class Person {
    /** The person's name. */
    private String name;
    /**
     * The person's age in years.
     * @arity 0..1
     */
    private int age;
    /** @hidden */
    private int internalId;
    /** The day the person was born. */
    private Day birthday;
}

/**
 * Something that a person may own.
 */
abstract class Item {
    /** The item's title. */
    private String title;
}

/**
 * A book, an item with pages.
 */
class Book extends Item {
    /** How many pages the book has. */
    private int pages;
}

/**
 * A date, written as an XML Schema date.
 *
 * @rdf-alias xsd:date
 */
class Day {
}
