package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.MutableState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.startActivity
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

/**
 * Carries out navigation for the offer details screen: [kind] 0 the offer's view model, 1 the rewards
 * cart's (reward links). A page asked for opens; a dismissal closes the screen.
 */
class OfferDetailsEventHandler(private val activity: OfferDetailsActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (state) {
            is NavigateToState -> state.data.startActivity(activity)
            is NavigationDataState -> state.data.startActivity(activity)
            NavigationState.DismissedResult -> activity.finish()
            else -> {}
        }
    }
}
