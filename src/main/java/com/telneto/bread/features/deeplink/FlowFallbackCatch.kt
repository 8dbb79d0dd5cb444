package com.telneto.bread.features.deeplink

import com.telneto.bread.common.composables.managers.SnackbarResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow `catch` handler: when the deep-link flow fails, the handler falls back.
 */
class FlowFallbackCatch(
    private val handler: DeepLinkHandler,
    private val finish: (SnackbarResult) -> Unit
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * The cause and collector are ignored, so every upstream failure takes the same fallback as an
     * unmatched state.
     */
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        DeepLinkHandler.fallback(1, handler, finish)
    }
}
