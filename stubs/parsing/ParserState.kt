// Stand-in for the markdown library's document parser (line-by-line block parsing): the lines fed to
// parseLine are handed on to the real org.commonmark parser when the blocks are finalized, and its tree is
// turned into the renderer's nodes (nodes.RootNode, TextNode, LineBreakNode).
package parsing

import factories.InlineFactory
import listeners.DocumentListener
import nodes.LineBreakNode
import nodes.Node
import nodes.RootNode
import nodes.TextNode
import org.commonmark.node.Block
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.Text

/** Parses a document fed line by line; [documentBlock] holds the result once [finalizeBlocks] ran. */
class ParserState(factories: ArrayList<*>, builder: InlineFactory, processors: ArrayList<*>) {
    private val parser = builder.parser
    private val lines = StringBuilder()

    @JvmField val openBlocks: ArrayList<Any?> = ArrayList()
    @JvmField val entries: ArrayList<Any?> = ArrayList(processors)
    @JvmField val references: LinkedHashMap<String, Any?> = LinkedHashMap()
    @JvmField val listeners: ArrayList<DocumentListener> = ArrayList()
    @JvmField val documentBlock = DocumentBlock()

    fun parseLine(line: String) {
        lines.append(line).append('\n')
    }

    /** Closes the document: parses every line fed so far into [documentBlock]'s document. */
    fun finalizeBlocks(blocks: List<*>) {
        val document = RootNode()
        convert(parser.parse(lines.toString()), document)
        documentBlock.document = document
        openBlocks.clear()
    }

    private fun convert(from: org.commonmark.node.Node, to: Node) {
        var child = from.firstChild
        while (child != null) {
            // Each block after the first starts on a line of its own.
            if (child is Block && to.b != null) to.appendChild(LineBreakNode())
            when (child) {
                is Text -> to.appendChild(TextNode(child.literal))
                is Code -> to.appendChild(TextNode(child.literal))
                is HtmlInline -> to.appendChild(TextNode(child.literal))
                is FencedCodeBlock -> to.appendChild(TextNode(child.literal.trimEnd('\n')))
                is IndentedCodeBlock -> to.appendChild(TextNode(child.literal.trimEnd('\n')))
                is HtmlBlock -> to.appendChild(TextNode(child.literal))
                is SoftLineBreak -> to.appendChild(TextNode(" "))
                is HardLineBreak -> to.appendChild(LineBreakNode())
                else -> {
                    val node = BlockNode()
                    to.appendChild(node)
                    convert(child, node)
                }
            }
            child = child.next
        }
    }

    /** The document being parsed. */
    class DocumentBlock {
        @JvmField var document: RootNode = RootNode()
    }

    /** A container node (paragraph, heading, list, emphasis, link …) whose children are rendered in order. */
    class BlockNode : Node()
}
