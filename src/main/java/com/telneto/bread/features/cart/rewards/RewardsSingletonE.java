/*
 * A stateless RewardItem kept as one INSTANCE, created when the class loads; the private
 * constructor stops any other copies.
 */
package com.telneto.bread.features.cart.rewards;

public final class RewardsSingletonE implements RewardItem {
    public static final RewardsSingletonE INSTANCE;

    static {
        RewardsSingletonE instance = new RewardsSingletonE();
        INSTANCE = instance;
    }

    private RewardsSingletonE() {
    }
}
