/*
 * Fetches the signed-in user's details and their phone numbers at the same time, then turns them
 * into the 2SV and OTP toggle rows of the security preferences screen. Both fetches run in the
 * given CoroutineScope inside networkManager.retryRequest. A null result from that call shows an
 * error snackbar and changes no state. On success it stores phones and otpEnabled on the view
 * model, tracks a screen view with the toggle state, and replaces both row states in uiState.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import analytics2.ScreenTrackingOverrides as AnalyticsEvent
import analytics2.AnalyticsTracker.Companion.trackEvent
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.network.utils.isOTPSettingsEnablementAvailable
import composables.ProductActionLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the current 2SV state for this screen.
 *
 * This loads in two parts:
 * 1) The user details for the signed in user.
 * 2) The list of phone numbers.
 *
 * From this data the UX state for this screen is computed and applied.
 */
class LoadTwoSvStateLambda(
    private val viewModel: SecurityPreferencesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {

        val result =
            with(viewModel) {
                val dataTask =
                    networkManager.retryRequest {
                        with(coroutineScope) {
                            val userDetails = async { profileRepository.fetchUserDetails() }
                            val phonesTask =
                                async {
                                    // The billing ID is read inside the async block, so the phone
                                    // lookup starts alongside the user details fetch instead of
                                    // after it.
                                    val userId = twoSVRepository.telnetoAccountManager.accountStore.getBillingId()
                                    twoSVRepository.phoneNumberService.getPhoneNumbersAsync(userId)
                                }

                            val userDetailsResult = userDetails.await()
                            // A null user details result and a null isPasswordless both count as
                            // not passwordless.
                            val isAppleSignInUser = (userDetailsResult?.isPasswordless == true)

                            val phones = phonesTask.await().body()
                            isAppleSignInUser to phones
                        }
                    }

                dataTask
            }

        if (result != null) {
            val (isAppleSignInUser, phones) = result
            // A null body becomes an empty list, so 2SV then counts as off.
            val resolvedPhones = phones ?: emptyList()
            viewModel.phones = resolvedPhones
            val isEnabled = resolvedPhones.any { it.isSmsMfaEnabled }
            viewModel.otpEnabled = isEnabled

            viewModel.securityPrefsAnalytics.analytics.trackScreen(
                null,
                AnalyticsEvent(
                    screenName = "Security Preferences",
                    screenSection = "2 step Verification",
                    additionalContextData = mapOf(
                        "cd.appUserCommunicationPreferenceChangeDetail" to
                            "2 Step Verification Toggle ${if (isEnabled) "On" else "Off"}",
                    ),
                ),
            )

            // Prepare the data model:
            val showOtpRow =
                !(
                    (!isEnabled && viewModel.globalConfigModel.isOTPSettingsEnablementAvailable) ||
                        !viewModel.telnetoAccountManager.isSignedIn() ||
                        isAppleSignInUser
                )

            // The 2SV row is built only when showOtpRow is true. It is false when the user is not
            // signed in, is passwordless, or has 2SV off while isOTPSettingsEnablementAvailable is
            // set. For example, a signed-in user who is not passwordless and has 2SV on gets a
            // row, but with 2SV off and that flag set the row is null.
            val twoSvData =
                if (showOtpRow) {
                    ToggleRowState(
                        id = "2SV toggle",
                        label = viewModel.application.getString(R.string.settings_two_step_auth_title),
                        description = viewModel.application.getString(R.string.settings_two_step_auth_description),
                        link =
                            if (!isEnabled) {
                                // The learn more link is offered only while 2SV is off.
                                Link(
                                    text = viewModel.application.getString(R.string.learn_more),
                                    action = Show2SVInfoModalRef(viewModel),
                                )
                            } else {
                                null
                            },
                        isChecked = isEnabled,
                        isEnabled = true,
                        onToggle = On2SVToggleRef(viewModel),
                        labelIcon = null,
                        alertMessage = null,
                    )
                } else {
                    null
                }
            // Builds on the existing OTP row, so a null otpRowState stays null. Passwordless users
            // see it checked and disabled, with no toggle handler.
            val otpRow =
                viewModel.uiState.value.otpRowState?.copy(
                    isChecked = isAppleSignInUser,
                    isEnabled = !isAppleSignInUser,
                    onToggle = if (!isAppleSignInUser) viewModel::showConfirmOTPModal else null,
                    labelIcon = if (showOtpRow) ProductActionLambdas.None else null,
                )
            // Both rows are replaced in one assignment so observers see a single update.
            viewModel.uiState.value =
                viewModel.uiState.value.copy(otpRowState = otpRow, twoSVRowState = twoSvData)
        } else {
            // The data could not be loaded:
            SnackbarManager.showDarkMessageRes(R.string.generic_error_with_retry)
        }
    }
}
