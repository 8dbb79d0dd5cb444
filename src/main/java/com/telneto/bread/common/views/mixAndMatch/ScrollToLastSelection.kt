/*
 * Passes the last index of selections to listState.h, skipping the call when there are no
 * selections, where lastIndex would be -1.
 */
package com.telneto.bread.common.views.mixAndMatch

import androidx.compose.foundation.lazy.LazyListState
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

suspend fun scrollToLastSelection(selections: List<MixAndMatchSelection>, listState: LazyListState) {
    if(selections.isNotEmpty()) listState.h(selections.lastIndex)
}
