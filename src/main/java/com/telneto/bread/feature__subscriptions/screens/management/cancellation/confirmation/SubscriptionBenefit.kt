/*
 * Describes one listed benefit by name, with an optional image.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import com.telneto.bread.common.composables.layout.AsyncImageData

data class SubscriptionBenefit(
    val name: String,
    val imageKey: AsyncImageData?
)
