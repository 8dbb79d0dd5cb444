/*
 * Starts a pending challenge through the view model's rewards repository and passes each result
 * the flow emits to a collector built from the view model.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.PendingChallengeDTO
import com.telneto.bread.network.utils.ApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.telneto.bread.repositories.StartChallengeLambda
import androidx.compose.foundation.text.input.internal.a_2

class SubmitPendingChallenge(private val viewModel: RewardsCartViewModel, private val pendingChallengeDTO: PendingChallengeDTO) {
    /**
     * Because invoke extends CoroutineScope, callers need a scope receiver; it suspends until the
     * flow finishes.
     */
    suspend operator fun CoroutineScope.invoke() {
        val rewardsRepository = viewModel.rewardsRepository
        val result = ApiHelper.executeFlow {
            StartChallengeLambda(rewardsRepository, pendingChallengeDTO)()
        }

        // flowOn runs the upstream request on Dispatchers.IO, while collect stays in the caller's
        // context.
        result
            .flowOn(Dispatchers.IO)
            .collect(a_2(viewModel, 20))
    }
}
