/*
 * Hosts the reset-password screen. The activity gets a ResetPasswordViewModel and draws
 * ResetPasswordNavbar from that view model's UI state flow. It listens to the view model's
 * navigation callbacks, opening the target page and then finishing itself. After setting the
 * content, it fills the fields it inherits from BaseOmniActivity, taking them from the application
 * component or creating new instances.
 */
package com.telneto.bread.features.resetpassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent as AppComponentImpl

class ResetPasswordActivity : BaseOmniActivity() {

    companion object

    /**
     * The viewModels delegate creates this lazily and scopes it to the activity, so the same
     * instance outlives configuration changes while onCreate runs again.
     */
    val viewModel by viewModels<ResetPasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model's navigation (home after a reset, or as a guest) opens its page and
        // closes this activity. The subscription is made in onCreate, so it is set up again each
        // time the activity is recreated.
        viewModel.navigationManager.onCallback { state ->
            if (state is NavigateToState) startActivity(state.data.getIntent(this))
            // finish runs for every navigation state, so a state that is not a NavigateToState
            // still closes the screen without starting anything.
            finish()
        }

        // collectAsState recomposes the screen on each uiStateFlow emission, and the back arrow
        // goes through the back-press dispatcher, so it acts like the system back button.
        setContent {
            ResetPasswordNavbar(
                state = viewModel.uiStateFlow.collectAsState().value,
                onBack = onBackPressedDispatcher::onBackPressed
            )
        }

        // Dependencies are taken straight from the app component
        val app = TelnetoApp.getAppComponent() as AppComponentImpl
        accountAnalytics = app.accountAnalytics()
        analytics = app.analyticsProvider.get()
        cartModel = app.cartModelProvider.get()
        globalConfigModel = app.globalConfigModelProvider.get()
        // The navigator, handler, spinner, task counter and string helper are built new here
        // rather than taken from the component, so each activity creation gets its own.
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = app.lifecycleAnalytics()
        handler = MainLoopHandler()
        // This one comes from a static accessor on the component class, not from the app instance
        // used by the other lines.
        networkErrorHelper = AppComponentImpl.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = app.telnetoAccountManagerProvider.get()
        paymentsModel = app.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = app.scanningFeatureGate()
        sharedPreferences = app.sharedPreferences()
        sharedPreferencesUtil = app.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = app.targetServiceModelProvider.get()
        radarManager = app.radarManagerProvider.get()
        subscriptionsModel = app.subscriptionsModelProvider.get()
        k_2.O(this) { }
    }

}
