/*
 * A stateless RewardItem kept as one INSTANCE, created when the class loads; the private
 * constructor stops any other copies.
 */
package com.telneto.bread.features.cart.rewards;

public final class RewardsSingletonD implements RewardItem {
    public static final RewardsSingletonD INSTANCE;

    static {
        RewardsSingletonD instance = new RewardsSingletonD();
        INSTANCE = instance;
    }

    private RewardsSingletonD() {
    }
}
