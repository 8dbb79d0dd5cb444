package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The offer details screen's start: each offer-activated event from the offer's view model shows
 * the activation dialog ([showDialog]). [continuation] is the compiled form's and is not used.
 */
class OfferDetailsStartEffect(
    private val activity: OfferDetailsActivity,
    private val showDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.offerDetailsViewModel.eventFlow.collect { activated -> if (activated) showDialog.value = true }
    }
}

/** While the offer is loading: the offer named in the screen's saved state is looked up and loaded. */
class OfferDetailsLoadingEffect(
    private val activity: OfferDetailsActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.offerDetailsViewModel.openSelectedOffer()
    }
}
