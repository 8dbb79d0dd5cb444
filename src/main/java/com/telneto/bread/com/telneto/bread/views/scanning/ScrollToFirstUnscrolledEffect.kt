/*
 * Fires state.trackRewardScroll once per hasScrolledOnce flag: the first call where
 * scrollState.l() exceeds zero sets the flag, so later calls do nothing.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

suspend fun ScrollToFirstUnscrolledEffect(
    scrollState: ScrollState,
    state: ScanningState,
    hasScrolledOnce: MutableState<Boolean>
) {
    if (scrollState.l() > 0 && !hasScrolledOnce.value) {
        hasScrolledOnce.value = true
        state.trackRewardScroll.invoke()
    }
}
