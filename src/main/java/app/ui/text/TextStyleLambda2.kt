/*
 * Replays one styledText call with stored text, color, font size and modifier when Compose invokes
 * it, ignoring the Int argument; only c2 goes through updateChangedFlags with bit 0 set.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.orderui.ComposeUtils

class TextStyleLambda2(
    val text: String, val color: Long, val fontSize: Long, val modifier: Modifier, val c: Int, val c2: Int, val c3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int): Unit {
        val updateChangedFlags = ComposeUtils.updateChangedFlags(c2 or 1)
        ComposeUtils.styledText(text, color, fontSize, modifier, c, composer, updateChangedFlags, c3)
    }
}
