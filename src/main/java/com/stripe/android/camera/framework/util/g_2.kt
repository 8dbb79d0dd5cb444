package com.stripe.android.camera.framework.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/**
 * String reading that the first commit calls under this shrunk name, as readString in
 * AppUtilsKt.kt does: R reads a string resource, Q one formatted with arguments. The composer of
 * the compiled form is not needed by the Compose stand-in.
 */
object g_2 {
    @JvmStatic
    fun R(id: Int): String = stringResource(id)

    @JvmStatic
    fun R(composer: Composer?, id: Int): String = stringResource(id)

    @JvmStatic
    fun Q(id: Int, formatArgs: Array<out Any>, composer: Composer?): String = stringResource(id, *formatArgs)
}
