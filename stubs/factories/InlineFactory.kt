// Stand-in for the markdown library's inline parser factory; it carries the real org.commonmark parser
// that parses a document's blocks and inlines.
package factories

/** What the document parser hands its text to: the real [parser]. */
class InlineFactory(@JvmField val parser: org.commonmark.parser.Parser)
