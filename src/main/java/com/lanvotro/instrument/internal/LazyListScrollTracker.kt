/*
 * Counts lazy list scrolling by observing the list state's layoutInfoState field once initialize
 * runs. Each observed LazyListMeasureResult yields its consumed scroll rounded to an Int, and any
 * other value counts as 0. isDeferred and shouldFlush both always return true.
 */
package com.lanvotro.instrument.internal

import androidx.compose.foundation.lazy.LazyListState

internal class LazyListScrollTracker(trackerContext: TrackerContext, nodeInfo: ScrollableNodeInfo) : CounterListener(trackerContext, nodeInfo) {

    override fun isDeferred(): Boolean {
        return true
    }

    override fun shouldFlush(): Boolean {
        return true
    }

    override fun computeCount(arg: Any?): Int {

        var count = 0

        if (arg != null && arg.javaClass.simpleName == "LazyListMeasureResult") {
            val consumedScroll = ReflectionUtil.invokeMethod(arg, "getConsumedScroll")
            // Rounds to the nearest Int, so 12.6f gives 13 and -3.4f gives -3; a non-Float result
            // counts as 0.
            count = if (consumedScroll is Float) Math.round(consumedScroll) else 0
        }

        return count

    }

    override fun initialize() {
        // The node's scroll state must be a LazyListState, or this cast throws.
        val state = getState().getScrollState() as LazyListState
        LayoutNodeUtils.observeField(state, state.javaClass.getDeclaredField("layoutInfoState"), this)
    }

}
