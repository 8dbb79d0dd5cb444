package links

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * A text link: [text] in the given colour, size, font, weight and decoration, that runs [onClick] when tapped.
 */
@Composable
fun LinkText(
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Any?,
    textDecoration: TextDecoration? = null,
    fontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier.clickable { onClick() },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
    )
}

/** A tappable text label: [text] in the body style, running [onClick] when tapped. */
@Composable
fun ClickableLabel(text: String, onClick: () -> Unit) {
    Text(text = text, modifier = Modifier.clickable { onClick() })
}

/** A link-styled button: [text] in [style] and [color], running [onClick] when tapped. */
@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
) {
    Text(
        text = text,
        modifier = modifier.clickable { onClick() },
        color = color,
        fontWeight = fontWeight,
        style = style,
    )
}
