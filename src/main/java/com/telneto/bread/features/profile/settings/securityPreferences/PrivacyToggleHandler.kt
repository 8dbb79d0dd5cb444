/*
 * Flips the data-sharing toggle in the view model's UI state, reports the new choice to analytics,
 * and then persists it. For a signed-in user, the choice is sent through the network manager and
 * the reply decides the final toggle value. Otherwise the choice is written to shared preferences
 * and, on opt-out, the data privacy modal is shown.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager

    class PrivacyToggleHandler(val handler: SecurityPreferencesViewModel) : () -> Unit {
        override fun invoke() {
            handlePrivacyToggle()
        }

        private fun handlePrivacyToggle() {
            // The state is flipped first, so every later read of privacyToggleStatus in this
            // method sees the new value; for example, false before the tap reads as true from here
            // on.
            handler.uiState.value = handler.uiState.value.copy(
                privacyToggleStatus = !handler.uiState.value.privacyToggleStatus
            )
            val allowDataShare = handler.uiState.value.privacyToggleStatus
            handler.securityPrefsAnalytics.analytics.sendEvent(
                "Allow Data Share Change - ${if (allowDataShare) "Opt In" else "Opt Out"}",
                mapOf(
                    "cd.appAllowDataShare" to if (allowDataShare) "allowDataShare" else "doNotAllowDataShare",
                    "cd.appDataShareOptStatusChange" to "1",
                )
            )
            if (handler.telnetoAccountManager.isLoggedIn()) {
                // Captured once so the request and the success callback both use the value that
                // was sent, even if the state changes before the reply arrives.
                val privacyToggleStatus = handler.uiState.value.privacyToggleStatus
                handler.networkManager.start(
                    ExecuteParams(
                        request = TwoFactorToggleRequest(handler, privacyToggleStatus)::invoke,
                        onSuccess = {
                            handler.apply {
                                // A reply that stored the sent choice keeps it. Any other reply
                                // reverts the toggle and raises the alert flag.
                                uiState.value = when (it?.doNotShare == !privacyToggleStatus) {
                                    true -> uiState.value.copy(privacyToggleStatus = privacyToggleStatus)
                                    else -> uiState.value.copy(
                                        shouldShowAlertMessage = true,
                                        privacyToggleStatus = !privacyToggleStatus
                                    )
                                }
                            }
                        },
                        onError = {
                            SnackbarManager.showDarkMessageRes(it.displayStringId)
                        }
                    )
                )
            } else {
                handler.apply {
                    val optedIn = handler.uiState.value.privacyToggleStatus
                    sharedPreferencesUtil.setUserOptedInForDataSharing(optedIn)
                    if (!optedIn) {
                        handler.showDataPrivacyModal()
                    } else {
                        uiState.value = uiState.value.copy(shouldShowAlertMessage = false)
                    }
                }
            }
        }
    }
