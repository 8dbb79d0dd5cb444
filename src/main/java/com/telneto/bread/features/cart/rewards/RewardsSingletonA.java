/*
 * A stateless RewardItem kept as one INSTANCE, created when the class loads; the private
 * constructor stops any other copies.
 */
package com.telneto.bread.features.cart.rewards;

public final class RewardsSingletonA implements RewardItem {
    public static final RewardsSingletonA INSTANCE;

    static {
        RewardsSingletonA instance = new RewardsSingletonA();
        INSTANCE = instance;
    }

    private RewardsSingletonA() {
    }
}
