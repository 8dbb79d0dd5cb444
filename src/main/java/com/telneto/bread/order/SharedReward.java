package com.telneto.bread.order;

import com.telneto.bread.common.models.Reward;

/**
 * A singleton that holds a static {@link Reward} instance.
 */
public final class SharedReward {

    public static final SharedReward instance = new SharedReward();
    /**
     * Static, so one value is shared process-wide. It is null until assigned.
     */
    public static Reward reward;

    private SharedReward() {
    }
}
