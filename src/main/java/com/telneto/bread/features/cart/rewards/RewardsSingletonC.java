/*
 * A stateless RewardItem; its static block builds one instance and keeps no reference to it.
 */
package com.telneto.bread.features.cart.rewards;

public final class RewardsSingletonC implements RewardItem {
    static {
        new RewardsSingletonC();
    }

    private RewardsSingletonC() {
    }
}
