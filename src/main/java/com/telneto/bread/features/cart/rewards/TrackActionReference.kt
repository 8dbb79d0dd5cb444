package com.telneto.bread.features.cart.rewards

/**
 * Callable wrapper that sends the event name and context data through the view model's analytics.
 */
class TrackActionReference(private val viewModel: RewardsCartViewModel) : (String, Map<String, String>) -> Unit {
    override fun invoke(p0: String, p1: Map<String, String>) {
        viewModel.analytics.sendEvent(p0, p1)
    }
}
