/*
 * Suspends while the pricing rules loader refreshes its dynamic pricing.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

internal suspend fun SubscriptionRegistrationViewModel.dynamicPricingCoroutine() {
    dynamicPricingRepository.refreshDynamicPricing()
}
