// Stands in for the shrunk text and navigation helpers that compiled screens call as composeextensions.ComposeExtensions
// (captionText, titleText, badgeText, rememberNavController): each hands on to the Compose stand-in's Text or
// rememberNavController; colours and sizes come packed as longs (0 keeps the default).
package composeextensions

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavHostController

/** Text helpers and the nav controller as compiled callers reach them. */
object ComposeExtensions {
    private fun colorOf(color: Long): Color = if (color == 0L) Color.Unspecified else Color(color.toULong())

    /** A caption line in [color] (0: the default). */
    @JvmStatic
    fun captionText(
        text: String, color: Long, modifier: Any?, fontSize: Long, fontWeight: Any?, lineHeight: Long,
        composer: Composer?, changed: Int, defaults: Int
    ) = Text(text, modifier as? Modifier ?: Modifier, color = colorOf(color))

    /** A title line aligned by [textAlign] (Compose's TextAlign int). */
    @JvmStatic
    fun titleText(text: String, modifier: Any?, textAlign: Int, composer: Composer?, changed: Int) =
        Text(text, modifier as? Modifier ?: Modifier, textAlign = TextAlign(textAlign))

    /** A badge's text in [color] and [fontSize] on the badge [modifier]. */
    @JvmStatic
    fun badgeText(
        text: String, color: Color, fontSize: Long, modifier: Any?, maxLines: Int, composer: Composer?,
        changed: Int, defaults: Int
    ) = Text(text, modifier as? Modifier ?: Modifier, color = color, fontSize = TextUnit(fontSize))

    /** rememberNavController(navigators) */
    @JvmStatic
    fun rememberNavController(navigators: Array<*>, composer: Composer?): NavHostController =
        androidx.navigation.compose.rememberNavController(*navigators)
}
