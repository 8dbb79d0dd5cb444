package com.telneto.bread.features.cart.rewards

/**
 * Callable wrapper that forwards the event name and context data to viewModel.trackAction.
 */
class TrackActionReference(private val viewModel: RewardsCartViewModel) : (String, Map<String, String>) -> Unit {
    override fun invoke(p0: String, p1: Map<String, String>) {
        viewModel.trackAction(p0, p1)
    }
}
