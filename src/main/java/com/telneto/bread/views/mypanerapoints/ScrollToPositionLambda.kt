package com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [scrollState] to [scrollPositionPx] when launched in a coroutine scope.
 */
class ScrollToPositionLambda(
    private val scrollState: ScrollState,
    private val scrollPositionPx: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is not used. The scroll runs in, and suspends, whichever coroutine
     * invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.k(scrollPositionPx)
    }
}
