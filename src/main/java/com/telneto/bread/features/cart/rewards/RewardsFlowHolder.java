package com.telneto.bread.features.cart.rewards;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class RewardsFlowHolder {
    public static final RewardsFlowHolder INSTANCE;

    public static final MutableSharedFlow rewardsEvents;

    public static final SharedFlow rewardsState;

    static {
        RewardsFlowHolder rewardsFlowHolder = new RewardsFlowHolder();
        INSTANCE = rewardsFlowHolder;
        rewardsEvents = kotlinx.coroutines.flow.l_2.b(0, 0, null, 7);
        // rewardsState wraps rewardsEvents, so it must stay below the rewardsEvents assignment in
        // this block.
        rewardsState = FlowKt.asSharedFlow(RewardsFlowHolder.rewardsEvents);
    }

    private RewardsFlowHolder() {
    }
}
