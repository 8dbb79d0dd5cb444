/*
 * Shows a Compose screen in an activity that closes itself when the content calls back. onCreate
 * first fills the base activity's dependencies from the app component and then reads the
 * is2SVEnabled extra. Next it sets the content, with ActivityCallback wrapped in
 * RadarIntentWrapper, and finally starts the enter animation from the bottom.
 */
package com.telneto.bread.features.profile.settings

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent
import javax.inject.Inject
import app.analytics2.CheckoutAnalyticsTracker

class OTPLearnMoreActivity : BaseOmniActivity() {
    @Inject
    lateinit var otpAnalytics: CheckoutAnalyticsTracker

    /**
     * Set from the launching intent's extras in onCreate. It stays false when the intent has no
     * extras or lacks this key.
     */
    var is2SVEnabled: Boolean = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are taken by hand from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        // These fields are assigned by hand rather than injected, so this block must finish before
        // setContent, which reads radarManager.
        accountAnalytics = appComponent.createAccountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModel.get()
        globalConfigModel = appComponent.globalConfigModel.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.createAnalyticsHelper()
        handler = MainLoopHandler()
        networkErrorHelper = DaggerAppComponent.createNetworkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = appComponent.createScanningGate()
        sharedPreferences = appComponent.createSharedPreferences()
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = appComponent.targetServiceProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModel.get()
        // Constructed directly from the analytics provider, even though the field carries an
        // Inject annotation.
        otpAnalytics = CheckoutAnalyticsTracker(appComponent.analyticsProvider.get())

        intent.extras?.apply{
            is2SVEnabled = getBoolean("is2SVEnabled", false)
        }

        setContent {
            RadarIntentWrapper(
                radarManager = radarManager,
                plContext = this,
            ) {
                // Finishing the activity is the only action wired into this callback.
                ActivityCallback(this, {
                    finish()
                })
            }
        }
        k_2.O(this) { finish() }
        // Animates the root content view in from the bottom after the content has been set.
        animateViewEnterBottom(window.decorView.findViewById<View>(android.R.id.content))
    }

}
