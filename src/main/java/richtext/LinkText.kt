package richtext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import app.theme.TextStyles
import com.telneto.bread.common.utils.LinkOptions
import com.telneto.bread.common.utils.UrlClickHandler

/** The kind of a linked text, which picks its base style. */
enum class TextKind {
    BODY
}

/**
 * A text whose markdown links (`[label](url)`) show as their labels and can be tapped: a tap goes
 * through [UrlClickHandler] with [linkOptions] (tracked, then a deep link, the in-app web view or
 * the redirection dialog).
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    testTag: String? = null,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    textType: TextKind = TextKind.BODY,
    linkOptions: LinkOptions? = null
) {
    val link = Regex("\\[([^\\]]+)\\]\\(([^)]+)\\)")
    val context = LocalContext.current
    val style = when (textType) {
        TextKind.BODY -> TextStyles.body
    }
    Column(modifier = if (testTag != null) modifier.testTag(testTag) else modifier) {
        Text(text = text.replace(link) { it.groupValues[1] }, fontSize = fontSize, color = color, style = style)
        link.findAll(text).forEach { match ->
            Text(
                text = match.groupValues[1],
                modifier = Modifier.clickable { UrlClickHandler(linkOptions, context).onUrlClicked(match.groupValues[2]) },
                fontSize = fontSize,
                color = color,
                style = style
            )
        }
    }
}
