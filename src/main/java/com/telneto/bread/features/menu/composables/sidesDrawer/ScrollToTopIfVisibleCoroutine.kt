/*
 * Jumps the drawer's list back to its first row when launched, but only if the drawer was visible
 * when this block was built.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopIfVisibleCoroutine(private val isVisible: Boolean, private val scrollState: LazyListState): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        if(isVisible) scrollState.scrollToItem(0)
    }
}
