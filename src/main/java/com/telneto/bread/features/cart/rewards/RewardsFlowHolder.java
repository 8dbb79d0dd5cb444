/*
 * Holds one app-wide event stream for rewards. rewardsEvents is the writable shared flow, and
 * rewardsState is a read-only view of the same stream, so code holding only rewardsState cannot
 * emit.
 */
package com.telneto.bread.features.cart.rewards;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class RewardsFlowHolder {
    public static final RewardsFlowHolder INSTANCE;

    public static final MutableSharedFlow rewardsEvents;

    public static final SharedFlow rewardsState;

    static {
        RewardsFlowHolder rewardsFlowHolder = new RewardsFlowHolder();
        INSTANCE = rewardsFlowHolder;
        // With no replay and no buffer, a collector sees only values emitted after it subscribes,
        // and emit suspends until every active collector has taken the value.
        rewardsEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // This must come after the line above, because it wraps rewardsEvents.
        rewardsState = FlowKt.asSharedFlow(RewardsFlowHolder.rewardsEvents);
    }

    private RewardsFlowHolder() {
    }
}
