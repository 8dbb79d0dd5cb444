/*
 * Each invocation launches one coroutine in the owner's view model scope, chosen by kind.
 */
package com.telneto.bread.com.telneto.bread.view_models

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// kind selects which coroutine is launched in the view model scope
internal data class ScopeLauncherAction(
    private val owner: OnboardingViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // 0 emits SIGN_IN and 1 emits SIGN_UP to owner.events. Every other value, such as 2 or -1,
        // takes the else branch.
        when (kind) {
            0 -> owner.viewModelScope.launch { owner.events.emit(OnboardingDestination.SIGN_IN) }
            1 -> owner.viewModelScope.launch { owner.events.emit(OnboardingDestination.SIGN_UP) }
            else -> owner.viewModelScope.launch { com.telneto.bread.com.telneto.bread.view_models.PromptLocationEffect() }
        }
    }
}
