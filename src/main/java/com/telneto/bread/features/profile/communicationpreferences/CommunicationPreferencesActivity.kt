/*
 * Shows email and push preference switches in Compose, driven by
 * CommunicationPreferencesViewModel's uiState flow. onCreate first fills the dependency fields
 * this class inherits from BaseOmniActivity, then sets the content and registers a back callback
 * that finishes the activity. The screen's back arrow goes through onBackPressedDispatcher, so it
 * reaches the same callback as the system back button. Every time the activity resumes, it
 * compares the push switch with the system notification setting and the stored flag, and corrects
 * the switch through the state's own toggle callback.
 */
package com.telneto.bread.features.profile.communicationpreferences

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.composables.layout.ContentBox as SnackbarLayout
import com.telneto.bread.common.composables.layout.BackNavBar as configurableNavBar
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesKt.CommunicationPreferenceDialog
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent as AppComponentImpl

class CommunicationPreferencesActivity : BaseOmniActivity() {

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes, so uiState persists through rotation.
     */
    val viewModel: CommunicationPreferencesViewModel by viewModels()

    companion object {
        const val index = 0
    }

    override fun onCreate(bundle: Bundle?) {
        // The base class's onCreate runs before any inherited field is assigned or content is set.
        super.onCreate(bundle)
        // Inject dependencies from the app component
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        // These helpers are built fresh for this activity, unlike the ones pulled from the app
        // component.
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = AppComponentImpl.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = appComponent.scanningFeatureGate()
        sharedPreferences = appComponent.sharedPreferences()
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        setContent {
            // collectAsState recomposes the screen each time uiState emits a new state.
            val viewState by viewModel.uiState.collectAsState()
            ComposeScreen(viewState = viewState, onBack = { onBackPressedDispatcher.onBackPressed() })
        }
        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))

        // Tying the callback to this lifecycle owner drops it when the activity is destroyed, and
        // finish() makes back always close this screen.
        onBackPressedDispatcher.addCallback(this) {
                finish()
        }
    }

    /**
     * Runs on every return to the foreground, such as after the user comes back from the system
     * app settings page, so changes made there show up in the switch.
     */
    override fun onResume() {
        super.onResume()
        // Reconcile the stored preference with the system notification setting
        val viewState = viewModel.uiState.value
        // Because of the trailing OR, this is true whenever system notifications are off while the
        // view shows push on, whatever the stored flag says.
        val isEmailRequiredAndOffButNotificationsOn = (viewState.isPushEnabled && !viewModel.pushNotificationPreference.isSystemEnabled && viewModel.accountInformationStore.isNotificationsEnabled) ||
            (viewState.isPushEnabled && !viewModel.pushNotificationPreference.isSystemEnabled)
        // True only when the view shows push off while both the system setting and the stored flag
        // are on. For example, off, on and on gives onTogglePush(true).
        val isEmailNotRequiredAndOnButNotificationsOff = !viewState.isPushEnabled && viewModel.pushNotificationPreference.isSystemEnabled && viewModel.accountInformationStore.isNotificationsEnabled

        // viewState is a single snapshot, and the two conditions need opposite isPushEnabled
        // values, so at most one toggle fires per resume.
        if (isEmailRequiredAndOffButNotificationsOn) {
            viewState.onTogglePush(false)
        }

        if (isEmailNotRequiredAndOnButNotificationsOff) {
            viewState.onTogglePush(true)
        }
    }

    /**
     * Takes its state and back action as parameters, so this composable does no flow collection of
     * its own.
     */
    @Composable
    fun ComposeScreen(
        viewState: CommunicationPreferencesViewState,
        onBack: () -> Unit,
    ) {
        SnackbarLayout(content = { ComposeContent(viewState = viewState, onBack = onBack) })
    }

    @Composable
    private fun ComposeContent(
        viewState: CommunicationPreferencesViewState,
        onBack: () -> Unit,
    ) {

        // Stacks the nav bar, the call after it and both preference rows from the top, aligned to
        // the start edge.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            configurableNavBar(
                text = com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.communication_pref_appbar),
                onBack = onBack
            )

            com.adobe.marketing.mobile.internal.util.g_2.l(null, 0L, currentComposer, 0, 3)

            // Email row: the switch shows isEmailEnabled and changes go to onToggleEmail, with
            // header, title and subtext taken from string resources.
            CommunicationPreferenceDialog(
                viewState.isEmailEnabled,
                viewState.onToggleEmail,
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.email_header),
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.toggle_email_preferences_header),
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.toggle_email_preferences_subtext),
                currentComposer,
                0,
            )

            // Push row: it uses the same onTogglePush callback that onResume calls to reconcile
            // with the system setting.
            CommunicationPreferenceDialog(
                viewState.isPushEnabled,
                viewState.onTogglePush,
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.notifications_header),
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.toggle_notifications_preferences_header),
                com.stripe.android.camera.framework.util.g_2.R(currentComposer, R.string.toggle_notifications_preferences_subtext),
                currentComposer,
                0
            )
        }
    }
}
