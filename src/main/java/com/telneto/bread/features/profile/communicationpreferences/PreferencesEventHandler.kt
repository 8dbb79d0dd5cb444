/*
 * Handles a preference event whose action is fixed at construction by kind and the isEnabled
 * value. Kind 0 sets the email flag in UI state and writes it to the account store. Other kinds
 * open this app's system settings page when given OpenAppSettings. With any other argument they
 * set the push flag in UI state only, and nothing is written to the store.
 */
package com.telneto.bread.features.profile.communicationpreferences

import android.content.Intent
import android.net.Uri
import com.telneto.bread.features.profile.communicationpreferences.usecase.OpenAppSettings
import kotlinx.coroutines.flow.update

internal class PreferencesEventHandler(
    private val viewModel: CommunicationPreferencesViewModel,
    private val isEnabled: Boolean,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(t : Any?) {
        when (kind) {
            0 -> {
                // MutableStateFlow.update retries the copy until it is applied atomically, so
                // concurrent updates to other fields are not lost.
                viewModel._uiState.update { state -> state.copy(isEmailEnabled = isEnabled) }
                val prefs = viewModel.accountInformationStore
                // Stores the position chosen on the switch, so UI and store stay in step.
                val newValue = isEnabled
                // The value is written as "true" or "false" under the SUBSCRIPTIONS_OPT key for
                // the store's current account.
                prefs.setAccountData(
                    account = prefs.account,
                    key = "SUBSCRIPTIONS_OPT",
                    value = newValue.toString()
                )
            }

            else -> {
                if (t is OpenAppSettings) {
                    // Open this app's page in the system settings
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // NEW_TASK lets the settings screen start even when viewModel.context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.fromParts("package", viewModel.context.packageName, null)
                    viewModel.context.startActivity(intent)
                } else {
                    // isEnabled is used only here, and the OpenAppSettings branch ignores it.
                    viewModel._uiState.update { state -> state.copy(isPushEnabled = isEnabled) }
                }
            }
        }
    }
}
