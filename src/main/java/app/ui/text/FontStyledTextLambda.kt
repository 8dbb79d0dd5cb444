/*
 * Holds the arguments for one of two text composables and replays them when Compose calls it as a
 * (Composer, Int) lambda, ignoring the Int. The two constructors differ only in parameter order,
 * so the one a caller picks decides variant and thus which ComposeUtils function runs.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.k0_2
import app.orderui.ComposeUtils

class FontStyledTextLambda : Function2<Composer, Int, Unit> {
    // Set by the constructor used; selects which composable is rendered.
    val variant: Int
    val text: String
    val color: Long
    val modifier: Modifier
    val font: k0_2
    val fontSize: Long
    val c: Int
    val c2: Int

    constructor(text: String, color: Long, modifier: Modifier, font: k0_2, fontSize: Long, c: Int, c2: Int) {
        variant = 0
        this.text = text
        this.color = color
        this.modifier = modifier
        this.font = font
        this.fontSize = fontSize
        this.c = c
        this.c2 = c2
    }

    constructor(text: String, modifier: Modifier, color: Long, fontSize: Long, font: k0_2, c: Int, c2: Int) {
        variant = 1
        this.text = text
        this.modifier = modifier
        this.color = color
        this.fontSize = fontSize
        this.font = font
        this.c = c
        this.c2 = c2
    }

    override fun invoke(composer: Composer, i: Int): Unit {
        when (variant) {
            0 -> {
                // The branches swap the roles of c and c2. With c=4 and c2=6, variant 0 passes
                // updateChangedFlags(7) and 4, while variant 1 passes updateChangedFlags(5) and 6.
                val updateChangedFlags = ComposeUtils.updateChangedFlags(c2 or 1)
                ComposeUtils.fontStyledText(c, updateChangedFlags, color, fontSize, composer, modifier, font, text)
            }
            else -> {
                val updateChangedFlags = ComposeUtils.updateChangedFlags(c or 1)
                ComposeUtils.fontStyledTextAlt(updateChangedFlags, c2, color, fontSize, composer, modifier, font, text)
            }
        }
    }
}
