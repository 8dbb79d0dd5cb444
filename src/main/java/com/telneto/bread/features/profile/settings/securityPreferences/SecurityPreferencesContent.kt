/*
 * Draws the security preferences screen as a back header over a scrollable column holding up to
 * two cards. The security card appears when at least one of the OTP or two-step row states is
 * non-null. The privacy card appears only when the caller sets showPrivacySection, with its footer
 * taken from dataPrivacy. Every value and callback comes in as a parameter, so the only state kept
 * here is the scroll position.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.adobe.marketing.mobile.internal.util.D
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.telneto.bread.common.composables.layout.addHeightSpacerC
import com.telneto.bread.common.models.DataPrivacy
import com.telneto.bread.features.home.CartRefreshAction
import theme.AppColors

@Composable
fun SecurityPreferencesContent(
    navigator: CartRefreshAction,
    state: SecurityPreferencesState,
    showPrivacySection: Boolean,
    dataPrivacy: DataPrivacy?,
    privacyEnabledTimestamp: String?,
    privacyToggleHandler: (Boolean) -> Unit,
) {
    TelnetoLayout {
        // navigator is handed over directly as the back callback.
        BackHeader(text = stringResource(R.string.security_preferences), onBack = navigator)
        // Scrolling keeps both cards reachable when they are taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            if(state.otpRowState != null || state.twoSVRowState != null) {
                SecurityCardContent(stringResource(R.string.security_header), null) {
                    SecurityPreferenceRows(state)
                }
            }
            if(showPrivacySection) {
                val headerString = stringResource(R.string.privacy_header)
                // The alert message is only shown when the state asks for it and privacy data is present
                val footerString = if(
                    state.shouldShowAlertMessage && dataPrivacy != null) dataPrivacy.alertMessage
                else null
                SecurityCardContent(headerString, footerString) {
                    // The raw timestamp, privacy data, state and toggle handler pass straight
                    // through to the row, which may receive a null dataPrivacy.
                    PrivacyPreferenceRow(privacyEnabledTimestamp, dataPrivacy, state, privacyToggleHandler)
                }
            }
            addHeightSpacerC()
        }
    }
}
