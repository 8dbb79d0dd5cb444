/*
 * Hosts the points onboarding screen in Compose. onCreate first fills the base activity's
 * dependencies by hand from the app component. It then gives the view model its navigator from the
 * launching intent and a callback that finishes the activity, and only after that sets the
 * content. onResume hands over the view model's page tracker before the base onResume runs.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent

class PointsOnboardingActivity : BaseOmniActivity() {

    /**
     * The public lazy and the private delegate share one view model instance, created on first
     * access.
     */
    val viewModelLazy = viewModels<CyreRixPointsViewModel>()
    private val viewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the app component is not a DaggerAppComponent.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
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

        viewModel.run {
            // The extra is read under OnboardingOverlay's simple class name, so it is null when
            // the intent lacks it.
            navigator = intent.getParcelableExtra(OnboardingOverlay::class.simpleName)
            composeManager.onCallback { finish() }
        }
        setContent {
            PointsOnboardingActivityView(viewModel)
        }
        k_2.O(this) { finish() }
    }

    override fun onResume() {
        // This is set before super.onResume so the base class sees this screen's tracker when it
        // resumes.
        screenTrackingOverrides = viewModel.pageTracker
        super.onResume()
    }
}
