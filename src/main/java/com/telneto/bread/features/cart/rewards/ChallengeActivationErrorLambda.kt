/*
 * Reports a failed challenge activation: invoking it logs an analytics event with a fixed error
 * message, then sends an ErrorState holding snackbar data to the view model's event channel, in
 * that order.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.CoroutineScope

class ChallengeActivationErrorLambda(private val viewModel: RewardsCartViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val error =
                "We\u2019re sorry. Your Challenge could not be activated at this time. Please try again."
            // The analytics details carry this literal English text, apart from the localized
            // string resource the snackbar shows.
            rewardsAnalytics.analytics.sendEvent(
                "Challenge Activation Error",
                mapOf(
                    "cd.appCheckoutErrorDetails" to error,
                    "cd.appCheckoutError" to "1"
                )
            )
            eventChannelManager.send(
                ErrorState(
                    SnackbarData2(
                        StringResource(R.string.activate_pending_challenge_error)
                    )
                )
            )
        }
    }
}
