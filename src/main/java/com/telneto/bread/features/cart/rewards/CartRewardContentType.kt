package com.telneto.bread.features.cart.rewards

/** The content type of the cart's reward cards: one type for all of them. */
object CartRewardContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "CartReward"
}
