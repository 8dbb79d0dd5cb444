/*
 * A marker interface with no members, implemented by the stateless RewardsSingleton classes.
 */
package com.telneto.bread.features.cart.rewards;

public interface RewardItem {
}
