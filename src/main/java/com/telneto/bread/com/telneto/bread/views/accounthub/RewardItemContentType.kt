package com.telneto.bread.com.telneto.bread.views.accounthub

/**
 * The content type of the reward rows in a lazy list: one type for all of them, so the list reuses
 * their layouts among each other.
 */
object RewardItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = "RewardItem"
}
