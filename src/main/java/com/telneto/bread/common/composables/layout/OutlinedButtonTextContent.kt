/*
 * Row content that draws only the stored text, using the given size, weight and family, a fixed
 * line height and alignment, and letter spacing from ng.b_2.E(0).
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer

class OutlinedButtonTextContent(
    val text: String,
    val fontSize: Long,
    val fontWeight: androidx.compose.ui.text.font.k0_2,
    val fontFamily: androidx.compose.ui.text.font.w_2
) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int) {
        // Masks bits 1, 16 and 64 of changed. When only 16 is set, composer.w() decides whether to
        // skip the text.
        if ((changed and 0x51) == 16 && composer.w()) {
            composer.D()

        } else {

            val lineHeight = zc.b_2.C
            val letterSpacing = ng.b_2.E(0)
            val textAlign = t2.y_2(t2.y_2.e)

            // The modifier argument is null, so the text carries no modifier from a caller.
            x9_2.b(
                text, null,
                0L, fontSize, null, fontWeight, fontFamily, letterSpacing,
                null, textAlign, lineHeight, 0, false, 0, 0, null, null, composer, 12582912, 6, 129302
            )
        }
    }
}
