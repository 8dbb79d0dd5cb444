/*
 * Acts as a (String?, Int?) -> Unit callback bound to a RewardsCartViewModel. When both the
 * challenge id and the number are present, it builds a PendingChallengeDTO and runs
 * SubmitPendingChallenge in the view model's scope; otherwise it sends an ErrorState snackbar
 * through the view model's event channel.
 */
package com.telneto.bread.features.cart.rewards

import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.PendingChallengeDTO
import com.telneto.bread.R
import kotlinx.coroutines.launch

class ActivatePendingChallengeReference(private val receiver: RewardsCartViewModel) : (String?, Int?) -> Unit {
    override fun invoke(challengeId: String?, challengeNumber: Int?) {
        // Both values must be non-null, so an id "abc" with a null number sends the error instead
        // of submitting.
        if (challengeId != null && challengeNumber != null) {
            val activatePendingChallengeRequestDTO = PendingChallengeDTO(challengeId, challengeNumber)
            // The submission is launched in viewModelScope, so invoke returns before it finishes.
            receiver.viewModelScope.launch {
                with(SubmitPendingChallenge(receiver, activatePendingChallengeRequestDTO)) { invoke() }
            }
        } else {
            receiver.eventChannelManager.send(
                ErrorState(SnackbarData2(text = StringResource(R.string.activate_pending_challenge_error)))
            )
        }
    }
}
