/*
 * Marks the view model as loading, then posts an ActionRunnable for it to run on the main thread
 * after five seconds; invoking returns without waiting.
 */
package com.telneto.bread.features.cart.rewards

import android.os.Handler
import android.os.Looper
import com.telneto.bread.common.views.ActionRunnable
import kotlinx.coroutines.CoroutineScope

class RewardsLoadingDelayLambda(private val viewModel: RewardsCartViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = true
        Handler(Looper.getMainLooper()).postDelayed(
            ActionRunnable(viewModel, 2),
            5000L
        )
    }
}
