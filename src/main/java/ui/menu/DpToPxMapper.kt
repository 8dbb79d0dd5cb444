/*
 * Offset function for animations that ignores its input and returns the fixed dp rounded to whole
 * pixels at the given density; every kind value takes the same conversion.
 */
package ui.menu

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpToPxMapper(
    private val density: Density,
    private val dp: Dp,
    private val kind: Int
) : Function1<Int, Int> {
    override fun invoke(input: Int): Int {
        return when (kind) {
            0 -> density.run { dp.roundToPx() }
            1 -> density.run { dp.roundToPx() }
            2 -> density.run { dp.roundToPx() }
            else -> density.run { dp.roundToPx() }
        }
    }
}
