/*
 * Content for a coil subcompose image scope. It draws the loaded image only after a successful
 * load, sized to the painter's intrinsic size divided by sizeDivisor in both directions. In any
 * other load state it composes nothing.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter

class SubcomposeImageContent(
    val sizeDivisor: Float,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: androidx.compose.ui.graphics.s_2?
) : Function3<coil.compose.c0_2, Composer, Int, Unit> {
    override fun invoke(scope: coil.compose.c0_2, composer: Composer, changed: Int) {
        var changedFlags = changed
        // When none of bits 2, 4 and 8 is set, the scope's bit is filled in: 4 if
        // composer.V(scope) is true, else 2.
        if ((changedFlags and 0xE) == 0) {
            changedFlags = (changedFlags
                or if (composer.V(scope)) 4 else 2)
        }
        // 0x5B keeps bits 1, 2, 8, 16 and 64, and 18 means only 2 and 16 are set. For example,
        // changed = 16 with V false becomes 18 and reaches composer.w().
        if ((changedFlags and 0x5B) == 18 && composer.w()) {
            composer.D()
            return
        }
        // The scope is cast to coil.compose.u_2, and the cast throws for any other scope type.
        val state = (scope as coil.compose.u_2).b.a()
        if (state is AsyncImagePainter.State.Success) {
            val intrinsicSize = state.painter.intrinsicSize
            // intrinsicSize packs the width float bits in the high 32 bits and the height in the
            // low 32. Each value is divided by sizeDivisor exactly once, so 300 by 200 with a
            // divisor of 2 becomes 150 by 100.
            val width = Float.fromBits((intrinsicSize shr 32).toInt())
            val height = Float.fromBits((intrinsicSize and 0xFFFFFFFFL).toInt()) / sizeDivisor
            coil.compose.b0_2.b(
                scope,
                androidx.compose.foundation.layout.m2_2.m(
                    Modifier,
                    width / sizeDivisor,
                    height
                ),
                null,
                null,
                null,
                contentScale,
                alpha,
                colorFilter,
                composer,
                changedFlags and 0xE,
                14
            )
        }
    }
}
