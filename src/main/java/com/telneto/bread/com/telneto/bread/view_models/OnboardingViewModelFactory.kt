/*
 * Creates an OnboardingViewModel with its two stored flags whatever modelClass is requested,
 * casting the result to the requested type.
 */
package com.telneto.bread.com.telneto.bread.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OnboardingViewModelFactory(
    private val skipOnboarding: Boolean,
    private val finishFlowOnly: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OnboardingViewModel(skipOnboarding, finishFlowOnly) as T
    }
}
