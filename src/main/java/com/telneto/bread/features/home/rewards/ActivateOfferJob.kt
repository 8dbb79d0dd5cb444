/*
 * Opts the user into a challenge or an offer through the view model's rewards repository and
 * reacts to the Boolean result. On success it signals offerActivatedEvents and reloads cart
 * rewards, then opens the selected offer. On failure it shows the activation error snackbar.
 */
package com.telneto.bread.features.home.rewards

import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.loyalty.OptInChallengeRequest
import com.telneto.bread.common.models.loyalty.OptInOfferRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivateOfferJob(
    private val isChallenge: Boolean,
    private val viewModel: HomeRewardsViewModel,
    private val id: Long?,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val activated: Boolean = if (isChallenge) {
            // A null id is sent as 0.
            viewModel.rewardsRepository.optInChallenge(OptInChallengeRequest(id?.toInt() ?: 0))
        } else {
            viewModel.rewardsRepository.optInOffer(OptInOfferRequest(id?.toInt() ?: 0))
        }
        if (activated) {
            // The emit is launched in viewModelScope rather than awaited here, so the rewards
            // reload starts without waiting for that emission.
            viewModel.viewModelScope.launch {
                viewModel.offerActivatedEvents.emit(true)
            }
            viewModel.cartRewardsProvider.loadRewards { RewardsActionLambda(viewModel, 2)() }
        } else {
            SnackbarManager.showMessageRes(R.string.offers_activation_error)
        }
    }
}
