/*
 * Carries a nullable image key, button text and adaMessageText for a subscription call to action.
 */
package com.telneto.bread.common.models

data class SubscriptionCallToAction(
    val imageKey: String?,
    val buttonText: String?,
    val adaMessageText: String?
)
