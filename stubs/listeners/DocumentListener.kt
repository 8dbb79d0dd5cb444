// Stand-in for the markdown library's block parser hook that parses its inlines once the blocks are
// closed (commonmark parses inlines itself, so the parser state holds none of these).
package listeners

import parsing.InlineHandler

/** A block whose inline content is parsed with [InlineHandler] after the block pass. */
interface DocumentListener {
    fun process(handler: InlineHandler)
}
