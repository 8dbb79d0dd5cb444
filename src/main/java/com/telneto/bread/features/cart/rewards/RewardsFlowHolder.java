package com.telneto.bread.features.cart.rewards;

import kotlinx.coroutines.flow.x1_2;

public final class RewardsFlowHolder {
    public static final RewardsFlowHolder INSTANCE;

    public static final x1_2 rewardsEvents;

    public static final kotlinx.coroutines.flow.q1_2 rewardsState;

    static {
        RewardsFlowHolder rewardsFlowHolder = new RewardsFlowHolder();
        INSTANCE = rewardsFlowHolder;
        rewardsEvents = kotlinx.coroutines.flow.l_2.b(0, 0, null, 7);
        // rewardsState wraps rewardsEvents, so it must stay below the rewardsEvents assignment in
        // this block.
        rewardsState = new kotlinx.coroutines.flow.q1_2(RewardsFlowHolder.rewardsEvents);
    }

    private RewardsFlowHolder() {
    }
}
