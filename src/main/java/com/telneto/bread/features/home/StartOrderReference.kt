package com.telneto.bread.features.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be a HomeViewModel or the cast fails. The order is started before the click is
 * tracked.
 */
class StartOrderReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, HomeViewModel::class.java, "handleStartOrderButton", "handleStartOrderButton()V", 0), Function0<kotlin.Unit> {
    override fun invoke() {
        val homeViewModel = this.receiver as HomeViewModel
        homeViewModel.onStartOrderClicked()
        homeViewModel.homeScreenAnalytics.trackHomescreenItemClick("Start an Order CTA")
    }
}
