package markdown

import androidx.compose.material.Text

/** How a markdown block lines its text up. */
enum class MarkdownAlignment { LEFT, CENTER, RIGHT }

/**
 * A markdown block in compiled form, as the screens' compiled content calls it:
 * `MarkdownText.render(modifier, style, markdown, alignment, spacing, fontSize, color, …, composer,
 * changed, defaults)`. The block's text is its one String argument; it is shown as a text node.
 */
object MarkdownText {
    @JvmStatic
    fun render(vararg args: Any?) {
        val markdown = args.firstOrNull { it is String } as String? ?: return
        Text(markdown)
    }
}
