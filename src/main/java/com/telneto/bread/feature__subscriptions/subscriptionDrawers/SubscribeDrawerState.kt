/*
 * Bundles the shared drawer base with subscribe-specific content: an optional term billing
 * disclaimer, a learn-more tap handler, plan-picking data and learn-more dialog data.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.compose.runtime.f0_2
import app.extensions.PickYourPlanData

data class SubscribeDrawerState(
    val baseData: SubscriptionDrawerBase,
    val termBillingDisclaimer: String?,
    val onLearnMoreTap: () -> Any?,
    val pickYourPlanData: PickYourPlanData,
    val learnMoreDialogData: f0_2,
)
