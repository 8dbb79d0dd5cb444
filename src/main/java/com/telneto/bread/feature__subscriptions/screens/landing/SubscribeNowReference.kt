package com.telneto.bread.feature__subscriptions.screens.landing

/**
 * Wraps onSubscribeTapped so it can be passed where a () -> Unit is expected.
 */
class SubscribeNowReference(
    private val receiver: LandingViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.onSubscribeTapped()
    }
}
