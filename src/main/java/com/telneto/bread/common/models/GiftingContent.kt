/*
 * Wraps a nullable SubscriptionConfirmation as the content of a gifting result.
 */
package com.telneto.bread.common.models

data class GiftingContent(
    val confirmation: SubscriptionConfirmation?
)
