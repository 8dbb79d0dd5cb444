package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/**
 * The drawable painters that compiled composables reach as `RecoveryUiKt.…(resId, composer,
 * changed)`: each loads the drawable resource [resId] through Compose's resource painter. The
 * composer and change flags are the compiled calling convention and are not needed here.
 */
object RecoveryUiKt {
    /** A work spec's id with its generation. */
    @JvmStatic
    fun generationalId(spec: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkGenerationalId =
        androidx.work.impl.model.WorkGenerationalId(spec.id, spec.generation)

    /** [generationalId] under the name the work processor's runnable calls. */
    @JvmStatic
    fun generationalIdOf(spec: androidx.work.impl.model.WorkSpec) = generationalId(spec)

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

/*
 * The same drawable painter under the other names the source-level composables import from this
 * package. painterResource itself is RecoveryUiKt.kt's (a copy of Compose's, with its resource
 * caches); its importers outside this package import Compose's, the same function.
 */

/** The painter for the drawable resource [resId], as the pickup method rows draw their icons. */
@Composable
fun getImageResource(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

@Composable
fun drawablePainter(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

@Composable
fun iconPainter(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

@Composable
fun resourcePainter(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

@Composable
fun painterFromResource(resId: Int): Painter = androidx.compose.ui.res.painterResource(resId)

/** The painter for the drawable resource this id names. */
@Composable
fun Int.painter(): Painter = androidx.compose.ui.res.painterResource(this)
