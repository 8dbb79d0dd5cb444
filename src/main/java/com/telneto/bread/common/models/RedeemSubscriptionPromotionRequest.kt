/*
 * Required promotion, cafe and loyalty identifiers for redeeming a subscription promotion.
 */
package com.telneto.bread.common.models

data class RedeemSubscriptionPromotionRequest(
    val subscriptionPromotionIdentifier: Long,
    val cafeId: Long,
    val loyaltyNumber: String)
