package com.telneto.bread.features.menu.productgrid

/**
 * Sent to the product grid after sign-in when the signed-in user holds no subscription, so the
 * grid asks for one.
 */
object SubscriptionRequiredEvent : ProductGridAction
