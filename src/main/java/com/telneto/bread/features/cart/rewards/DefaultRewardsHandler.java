/*
 * A singleton RewardItem with no members of its own, whose private constructor leaves INSTANCE as
 * its only object.
 */
package com.telneto.bread.features.cart.rewards;

public final class DefaultRewardsHandler implements RewardItem {
    public static final DefaultRewardsHandler INSTANCE;

    static {
        INSTANCE = new DefaultRewardsHandler();
    }

    private DefaultRewardsHandler() {
    }
}
