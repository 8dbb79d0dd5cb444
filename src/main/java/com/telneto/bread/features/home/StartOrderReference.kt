/*
 * Start-order action: calls the view model's onStartOrderClicked, then logs the Start an Order CTA
 * click.
 */
package com.telneto.bread.features.home


class StartOrderReference(private val receiver: Any?) : Function0<kotlin.Unit> {
    override fun invoke() {
        val homeViewModel = this.receiver as HomeViewModel
        homeViewModel.onStartOrderClicked()
        homeViewModel.homeScreenAnalytics.trackHomescreenItemClick("Start an Order CTA")
    }
}
