package com.telneto.bread.com.telneto.bread.features.checkout

class EmitDismissEventLambda(
    private val repository: CheckoutRepository,
) {
    /**
     * Every dismissal emits the same shared Dismiss object.
     */
    suspend operator fun invoke() = repository.events.emit(PlacardDetailsRepository.Dismiss)
}
