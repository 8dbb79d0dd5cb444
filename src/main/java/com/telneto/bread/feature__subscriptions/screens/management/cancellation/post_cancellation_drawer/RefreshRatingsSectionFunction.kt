/*
 * Rebuilds the view model's uiState with fresh star subtext, then recomputes whether submit is
 * enabled.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

class RefreshRatingsSectionFunction(private val receiver: PostCancellationDrawerViewModel)
    : Function0<Unit> {
    override fun invoke() {
        // If uiState holds null, the copy is skipped and null is written back.
        receiver.uiState.value = receiver.uiState.value?.copy(
            ratingSubcopy = receiver.buildStarSubtext()
        )
        receiver.refreshCanSubmit()
    }
}
