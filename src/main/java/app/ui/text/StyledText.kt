package app.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import app.theme.TextStyles
import app.ui.typography.ColorParser

/** Where a styled text sits in its width. */
enum class TextAlignment(val textAlign: TextAlign) {
    Standard(TextAlign.Start),
    CENTER(TextAlign.Center)
}

/** The kind of a styled text, which picks its base style. */
enum class TextType {
    BODY
}

/**
 * A text in the app's body style with the given overrides; a [linkText] follows it in [linkColor],
 * and [onClick], when given, makes the whole text tappable; [accentColor] colours its **marked** parts.
 */
object StyledText {
    @Composable
    operator fun invoke(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        textAlignment: TextAlignment = TextAlignment.Standard,
        type: TextType = TextType.BODY,
        linkText: String? = null,
        linkColor: Color = ColorParser.linkColor,
        testTag: String? = null,
        onClick: (() -> Unit)? = null,
        accentColor: Color = Color.Unspecified,
        style: TextStyle? = null
    ) {
        var textModifier = if (testTag != null) modifier.testTag(testTag) else modifier
        if (onClick != null) textModifier = textModifier.clickable(onClick = onClick)
        val annotated = buildAnnotatedString {
            // With an accent colour, the **marked** parts are shown in it, without their markers.
            if (accentColor == Color.Unspecified) append(text)
            else text.split("**").forEachIndexed { i, part ->
                if (i % 2 == 1) withStyle(SpanStyle(color = accentColor)) { append(part) } else append(part)
            }
            if (!linkText.isNullOrEmpty()) {
                append(" ")
                withStyle(SpanStyle(color = linkColor)) { append(linkText) }
            }
        }
        Text(
            text = annotated,
            modifier = textModifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textAlign = textAlign ?: textAlignment.textAlign,
            lineHeight = lineHeight,
            style = style ?: styleOf(type)
        )
    }

    /** The text alone in the body style. */
    @Composable
    fun render(text: String, modifier: Modifier = Modifier) = invoke(text, modifier)

    private fun styleOf(type: TextType) = when (type) {
        TextType.BODY -> TextStyles.body
    }
}

/** [StyledText] under the name some screens call. */
@Composable
fun renderStyledText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    type: TextType = TextType.BODY,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)? = null
) = StyledText(text, modifier, color, fontSize, lineHeight = lineHeight, type = type, onClick = onClick)
