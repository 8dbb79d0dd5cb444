/*
 * A suspend effect that passes a section index to listState.h. The event must be
 * Action.ScrollToSection, otherwise the cast throws ClassCastException.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToProductEffect(
    val listState: LazyListState,
    val event: Action,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.h((event as Action.ScrollToSection).index)
    }
}
