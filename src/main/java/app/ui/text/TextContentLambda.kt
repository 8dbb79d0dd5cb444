/*
 * Stores text, an action, a modifier and two integers, and renders textContent for variant 0 or
 * textContentSecondary for any other variant when Compose invokes it. Both branches pass c through
 * updateChangedFlags with bit 0 set, forward c2 unchanged and ignore the Int argument.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.orderui.ComposeUtils

class TextContentLambda(
    val text: String, val action: () -> Unit, val modifier: Modifier, val c: Int, val c2: Int, val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int): Unit {
        when (variant) {
            0 -> {
                val updateChangedFlags = ComposeUtils.updateChangedFlags(c or 1)
                ComposeUtils.textContent(text, action, modifier, composer, updateChangedFlags, c2)
            }
            else -> {
                val updateChangedFlags = ComposeUtils.updateChangedFlags(c or 1)
                ComposeUtils.textContentSecondary(text, action, modifier, composer, updateChangedFlags, c2)
            }
        }
    }
}
