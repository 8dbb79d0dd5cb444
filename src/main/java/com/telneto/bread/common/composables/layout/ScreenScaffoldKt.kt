package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.content3

/**
 * [TelnetoScaffold] as compiled screens call it: the screen's content is a compiled lambda taking the
 * scaffold's padding, the composer and its changed flags.
 */
object ScreenScaffoldKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun screenScaffold(
        modifier: Any?, backgroundColor: Long, content: Function3<*, *, *, *>, topBar: Any?, bottomBar: Any?,
        sheetContent: Any?, sheetVisible: Boolean, composer: Composer?, changed: Int, defaults: Int
    ) = TelnetoScaffold({ padding -> content3(content)(padding, composer, 0) })
}
