/*
 * Flow catch handler that ignores both the collector and the thrown cause and always calls
 * DeepLinkHandler.fallback with its handler and finish.
 */
package com.telneto.bread.features.deeplink

import com.telneto.bread.common.composables.managers.SnackbarResult
import kotlinx.coroutines.flow.FlowCollector

class FlowFallbackCatchSimple(
    private val handler: DeepLinkHandler,
    private val finish: (SnackbarResult) -> Unit
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        DeepLinkHandler.fallback(1, handler, finish)
    }
}
