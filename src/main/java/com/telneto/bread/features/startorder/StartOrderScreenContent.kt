/*
 * Collects the start-order screen's inputs from the activity's view model and passes them, with
 * callbacks bound to the activity, to StartOrderBody. The UI state must be a StartOrderViewState,
 * or the cast fails.
 */
package com.telneto.bread.features.startorder

import androidx.compose.runtime.Composable
import com.telneto.bread.common.models.home.withBackgroundImages

class StartOrderScreenContent(private val activity: StartOrderActivity) {
    @Composable
    fun invoke() {
        val viewState = activity.viewModel.uiState.uiState.value as StartOrderViewState
        val viewModel = activity.viewModel
        // Without onboarding config this is null, which makes StartOrderBody show the option list.
        val onboardingData = viewModel.globalConfigModel.appOnboarding?.withBackgroundImages(viewModel.locationRepository)
        StartOrderBody(callbacks = { StartOrderCallbacks(activity, 2)() },
            viewState = viewState,
            onboarding = onboardingData,
            join = StartOrderCallbacks(activity, 3),
            signIn = StartOrderCallbacks(activity, 4),
            guest = StartOrderCallbacks(activity, 5)
        )
    }
}
