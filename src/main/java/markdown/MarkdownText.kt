package markdown

import android.graphics.Typeface
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.telneto.bread.common.utils.LinkOptions

/** How a markdown block lines its text up. */
enum class MarkdownAlignment { LEFT, CENTER, RIGHT }

/** The look of a markdown block: FAMILY_FEAST is the family-feast landing page's body. */
enum class MarkdownStyle { FAMILY_FEAST }

private val markdownLink = Regex("\\[([^\\]]*)\\]\\(([^)]*)\\)")

/**
 * A markdown block in source form: its text (links shown by their label) in [textColor] at
 * [fontSize], lined up by [alignment]; a tap opens the first link through the link options'
 * deep-link handler.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    alignment: MarkdownAlignment = MarkdownAlignment.LEFT,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    style: MarkdownStyle? = null,
    typeface: Typeface? = null,
    linkOptions: LinkOptions? = null,
) {
    val url = markdownLink.find(markdown)?.groupValues?.get(2)
    val handler = linkOptions?.handleDeeplink
    Text(
        text = markdownLink.replace(markdown) { it.groupValues[1] },
        modifier = if (url != null && handler != null) modifier.clickable { handler(Uri.parse(url)) } else modifier,
        color = textColor,
        fontSize = fontSize,
        textAlign = when (alignment) {
            MarkdownAlignment.LEFT -> TextAlign.Left
            MarkdownAlignment.CENTER -> TextAlign.Center
            MarkdownAlignment.RIGHT -> TextAlign.Right
        },
    )
}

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
