package com.telneto.bread.features.profile.settings.securityPreferences

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.SnackbarManager

    class PrivacyToggleHandler(val handler: SecurityPreferencesViewModel) : () -> Unit {
        override fun invoke() {
            handlePrivacyToggle()
        }

        private fun handlePrivacyToggle() {
            // The toggle flips first. The analytics event and the request below both read this new
            // value.
            handler.uiState = handler.uiState.copy(
                privacyToggleStatus = !handler.uiState.privacyToggleStatus
            )
            val allowDataShare = handler.uiState.privacyToggleStatus
            handler.dataPrivacyAnalytics.analyticsTracker.sendEvent(
                "Allow Data Share Change - ${if (allowDataShare) "Opt In" else "Opt Out"}",
                mapOf(
                    "cd.appAllowDataShare" to if (allowDataShare) "allowDataShare" else "doNotAllowDataShare",
                    "cd.appDataShareOptStatusChange" to "1",
                )
            )
            if (handler.telnetoAccountManager.isLoggedIn()) {
                // Captured so the callbacks compare against the value sent, even if uiState
                // changes before the reply.
                val privacyToggleStatus = handler.uiState.privacyToggleStatus
                handler.executor.execute(
                    ExecuteParams(
                        executable = TwoFactorToggleRequest(handler, privacyToggleStatus),
                        onSuccess = {
                            handler.apply {
                                // Status "A" keeps the sent value. Any other status reverts the
                                // toggle and raises the alert flag.
                                uiState = when (it.item.status == "A") {
                                    true -> uiState.copy(privacyToggleStatus = privacyToggleStatus)
                                    else -> uiState.copy(
                                        shouldShowAlertMessage = true,
                                        privacyToggleStatus = !privacyToggleStatus
                                    )
                                }
                            }
                        },
                        onError = {
                            SnackbarManager.showDarkMessage(it)
                        }
                    )
                )
            } else {
                // Signed out, the choice is only stored locally and no request is made.
                handler.apply {
                    val optedIn = handler.uiState.privacyToggleStatus
                    sharedPreferencesUtil.setUserOptedInForDataSharing(optedIn)
                    // Opting out opens the privacy modal; opting in clears the alert flag.
                    if (!optedIn) {
                        handler.showDataPrivacyModal()
                    } else {
                        uiState = uiState.copy(shouldShowAlertMessage = false)
                    }
                }
            }
        }
    }
