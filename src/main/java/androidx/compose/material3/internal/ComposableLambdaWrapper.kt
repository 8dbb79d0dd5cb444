/*
 * Defers a composable call until invoke runs, keeping its arguments in fields and choosing the
 * target from kind. The first constructor fixes kind at 2 and stores a string and a w_2 for the
 * coloured-text branch. The second constructor stores a TextStyle and a composable function under
 * a kind the caller picks, which goes to k_2.a for 0 or to a0_2.b for 1.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.w_2
import app.orderui.ComposeUtils
import androidx.compose.ui.text.TextStyle

/** Composable lambdas sharing one class; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class l_2 : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The values 0 and 1 call a styled-content function, and any other value takes the text
     * branch, whose casts expect what the first constructor stores.
     */
    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val block: Any?
    @JvmField val changedFlags: Int
    @JvmField val color: Long

    constructor(mask: Int, changedFlags: Int, color: Long, modifier: w_2, text: String) {
        kind = 2
        this.content = text
        this.color = color
        this.block = modifier
        this.changedFlags = changedFlags
    }

    constructor(color: Long, style: TextStyle, function: Function2<*, *, *>, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.color = color
        this.content = style
        this.block = function
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set before updateChangedFlags, so stored flags of 0x30 go in as 0x31;
                // branch 1 does the same.
                val updatedFlags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                val style = content as TextStyle
                val function = block as Function2<androidx.compose.runtime.Composer, Int, Unit>
                k_2.a(color, style, function, composer, updatedFlags)
                return
            }

            1 -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                val style = content as TextStyle
                val function = block as Function2<androidx.compose.runtime.Composer, Int, Unit>
                a0_2.b(color, style, function, composer, updatedFlags)
                return
            }

            else -> {
                val text = content as String
                // Here updateChangedFlags gets only the constant 1, and the stored changedFlags
                // reaches coloredText as a separate argument.
                val updatedFlags = ComposeUtils.updateChangedFlags(1)
                val modifier = block as w_2
                ComposeUtils.coloredText(updatedFlags, changedFlags, color, composer, modifier, text)
                return
            }
        }
    }
}
