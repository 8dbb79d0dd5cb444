// Stands in for Material's ScrollableTabRow in compiled form (androidx.compose.material.v8_2.a): the tabs that
// [tabs] emits, in one row; the colours, edge padding, indicator and divider are not drawn here.
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object v8_2 {
    /** ScrollableTabRow(selectedTabIndex, modifier, backgroundColor, contentColor, edgePadding, indicator, divider, tabs) */
    @JvmStatic
    fun a(
        selectedTabIndex: Int, modifier: Any?, backgroundColor: Any?, contentColor: Any?, edgePadding: Any?,
        indicator: Any?, divider: Any?, tabs: ComposableLambda, composer: Composer?, changed: Int, defaults: Int,
    ) = androidx.compose.foundation.layout.Row(modifier as? Modifier ?: Modifier) { tabs.invoke(currentComposer, 0) }
}
