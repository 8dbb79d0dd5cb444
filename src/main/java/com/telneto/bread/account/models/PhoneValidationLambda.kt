/*
 * Validates the signup phone number and, only when it is valid, sends a cafe-selected event with
 * an optional points opt-in flag into the view model's pending first-state channel.
 */
package com.telneto.bread.account.models

import com.telneto.bread.network.utils.isPointsOptInFlagEnabled

class PhoneValidationLambda(private val viewModel: SignupViewModel) {

    suspend operator fun invoke() {
        // The error flag is set before the early return, so an invalid number is still reported
        // even though no event is sent.
        viewModel.updatePhoneError(!viewModel.phoneNumberValidator.isValidPhoneNumber(viewModel.uiState.value.phoneNumber.text))
        if (!viewModel.phoneNumberValidator.isValidPhoneNumber(viewModel.uiState.value.phoneNumber.text)) return

        // null when the opt-in does not apply
        var optInValue: Boolean? = if (!viewModel.pointsOptInEnabled) {
            // Example: opt-in feature off, global flag on and user opted in gives true; any other
            // combination gives null.
            if (viewModel.globalConfigModel.isPointsOptInFlagEnabled && viewModel.optedIntoPoints) true else null
        } else {
            viewModel.has2BalancePointsCafe()
        }
        viewModel.pendingFirstState.send(
            AccountHolder(
                CafeSelectedEvent(
                    optInValue
                )
            )
        )
    }
}
