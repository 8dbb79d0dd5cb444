/*
 * Collects the offer details event flow and feeds each event to a BooleanStateCollector that holds
 * the showAnimation state.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.MutableState
import com.telneto.bread.feature__subscriptions.screens.registration.BooleanStateCollector

internal class ShowAnimationCollector(
    private val activity: OfferDetailsActivity,
    private val showAnimation: MutableState<Boolean>
) {
    /**
     * The return type is Nothing, so this ends only through cancellation or an exception from the
     * flow.
     */
    suspend fun invokeSuspend(): Nothing {
        val activity = this.activity
        val eventFlow = activity.offerDetailsViewModel.eventFlow
        eventFlow.collect(BooleanStateCollector(showAnimation, 1))
    }
}
