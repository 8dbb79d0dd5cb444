// Stands in for Compose's compiled helpers under the name compiled callers import them by (composables.ComposableFunctions):
// Text in its positional form and the changed-flags update a restarted group passes on.
package composables

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object ComposableFunctions {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Text(modifier, text, fontSize, color, fontWeight, fontFamily, …, composer, changed, defaults); 0 keeps the default. */
    @JvmStatic
    fun Text(
        modifier: Any?, text: String, fontSize: Long, color: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        vararg rest: Any?
    ) = Text(
        text, modifier as? Modifier ?: Modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = TextUnit(fontSize), fontWeight = fontWeight, fontFamily = fontFamily
    )
}
