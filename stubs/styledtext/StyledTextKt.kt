// Stands in for the shrunk styled text composable that compiled cards call as styledtext.StyledTextKt.styledText:
// a text of one TextStyleType, tagged for tests, in a colour and packed sp size (0 keeps the default).
package styledtext

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** The text kinds a styled text is drawn as. */
enum class TextStyleType { TITLE, BODY, CAPTION }

object StyledTextKt {
    @JvmStatic
    fun styledText(
        modifier: Any?, tag: String?, text: String, fontFamily: Any?, fontSize: Long, color: Color, lineHeight: Long,
        bold: Boolean, type: TextStyleType, a9: Any?, a10: Any?, a11: Any?, a12: Any?, a13: Any?,
        composer: Composer?, changed: Int, changed1: Int, defaults: Int
    ) {
        val base = modifier as? Modifier ?: Modifier
        Text(
            text, if (tag != null) base.testTag(tag) else base, color = color,
            fontSize = if (fontSize == 0L) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = if (bold || type == TextStyleType.TITLE) FontWeight.Bold else null
        )
    }
}
