package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/**
 * The drawable painters that compiled composables reach as `RecoveryUiKt.…(resId, composer,
 * changed)`: each loads the drawable resource [resId] through Compose's resource painter. The
 * composer and change flags are the compiled calling convention and are not needed here.
 */
object RecoveryUiKt {
    @JvmStatic
    fun painterResource(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

    @JvmStatic
    fun painterResource(resId: Int, composer: Composer?, changed: Int): Painter = painterResource(resId)

    @JvmStatic
    fun iconPainter(resId: Int, composer: Composer?, changed: Int): Painter = painterResource(resId)

    @JvmStatic
    fun drawablePainter(resId: Int, composer: Composer?, changed: Int): Painter = painterResource(resId)

    @JvmStatic
    fun loadPainter(resId: Int, composer: Composer?, changed: Int): Painter = painterResource(resId)

    @JvmStatic
    fun painterFor(resId: Int, composer: Composer?, changed: Int): Painter = painterResource(resId)
}

/** The painter for the drawable resource [resId], as the pickup method rows draw their icons. */
@androidx.compose.runtime.Composable
fun getImageResource(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)
