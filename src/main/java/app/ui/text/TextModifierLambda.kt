/*
 * Replays one textWithModifier call with its stored arguments when Compose invokes it; c2 goes
 * through updateChangedFlags with bit 0 set, while c and c3 pass unchanged.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.orderui.ComposeUtils

class TextModifierLambda(
    val text: String, val fontSize: Long, val modifier: Modifier, val c: Int, val c2: Int, val c3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int): Unit {
        val updateChangedFlags = ComposeUtils.updateChangedFlags(c2 or 1)
        ComposeUtils.textWithModifier(text, fontSize, modifier, c, composer, updateChangedFlags, c3)
    }
}
