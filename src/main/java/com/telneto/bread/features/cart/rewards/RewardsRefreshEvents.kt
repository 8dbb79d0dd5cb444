package com.telneto.bread.features.cart.rewards

/** A reward changed the cart: the cart screen rechecks the cart (CartEventHandler kind 1). */
class CartRefreshEvent : RewardItem

/** The rewards were loaded again: the cart screen rechecks the cart. */
object RewardsRefreshEvent : RewardItem

/** A reward needs another café: the cart screen opens the change-order screen. */
class ChangeCafeEvent : RewardItem
