/*
 * Hosts TwoFactorAuthLearnMoreScreen in an activity. onCreate fills the base activity's
 * dependencies from the app component and reads an optional PhoneCollection extra. It then hands
 * the screen that collection's phones together with back, not-now, enable and result handlers.
 * Both a system back press and the screen's back action finish the activity. Each resume reports a
 * screen view through the analytics object built in onCreate.
 */
package com.telneto.bread.features.profile.settings

import android.os.Bundle
import android.view.View
import analytics2.AddressAnalytics
import analytics2.ScreenTrackingOverrides
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent
import javax.inject.Inject
import app.model.PhoneCollection
import learnmore.TwoFactorAuthLearnMoreScreen
import otp.learnmore.CancelFunction
import otp.learnmore.OnResultFunction
import otp.learnmore.TrackEnableTwoStepFunction

class TwoFactorAuthLearnMoreActivity : BaseOmniActivity() {
    @Inject lateinit var twoFactorAuthAnalyticsLearnMore: AddressAnalytics

    /**
     * Null when the intent has no extras, or when the phoneCollection extra is missing or of
     * another type; the screen then gets an empty list.
     */
    var phoneCollection: PhoneCollection? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are taken by hand from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        // These fields are assigned by hand, so they must be set here before setContent reads
        // radarManager.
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
        // onResume reads this field, and onCreate always runs before it, so the field is set by
        // then.
        twoFactorAuthAnalyticsLearnMore = AddressAnalytics(appComponent.analyticsProvider.get())

        intent.extras?.apply {
            // The safe cast yields null instead of throwing when the stored value is not a
            // PhoneCollection.
            phoneCollection = getSerializable("phoneCollection") as? PhoneCollection
        }

        setContent {
            RadarIntentWrapper(
                radarManager = radarManager,
                plContext = this,
            ) {
                // The not-now and result handlers receive this activity, and the enable handler
                // receives the analytics object; only onBack finishes the activity directly here.
                TwoFactorAuthLearnMoreScreen(
                    phoneCollection?.phones ?: emptyList(),
                    onBack = { finish() },
                    onNotNow = CancelFunction(this),
                    onEnable = TrackEnableTwoStepFunction(twoFactorAuthAnalyticsLearnMore),
                    onResult = OnResultFunction(this))
            }
        }

        // Slides the root content view in from the right.
        animateViewEnterRight(window.decorView.findViewById<View>(android.R.id.content))
        // Bound to this activity as lifecycle owner, so the callback is active only while the
        // activity is started. It replaces the default back handling with a plain finish.
        onBackPressedDispatcher.addCallback(this@TwoFactorAuthLearnMoreActivity) {
            this@TwoFactorAuthLearnMoreActivity.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so one activity instance can
        // report this screen more than once.
        val learnMoreAnalytics = twoFactorAuthAnalyticsLearnMore
        learnMoreAnalytics.analytics.trackScreen(
            "Security Beyond Password",
            ScreenTrackingOverrides("Security Beyond Password", null)
        )
    }
}
