/*
 * Wraps a receiver as a zero-argument function returning MenuData, giving FunctionReferenceImpl
 * the data method's name and signature.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.text.contextmenu.provider.g_2
import kotlin.jvm.internal.FunctionReferenceImpl
import menudata.MenuData

/**
 * Reference to the provider's `data()` method, bound to the given receiver.
 */
class TextContextMenuDataReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        g_2::class.java,
        "data",
        "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
        0
    ),
    () -> MenuData {
    override fun invoke(): MenuData {
        // The receiver must be a g_2, or each invoke throws a ClassCastException.
        return (receiver as g_2).data()
    }
}
