/*
 * Runs the drive-thru detection opt-in screen, a Compose page backed by
 * DriveThruDetectionViewModel whose LiveData decides when the flow closes. The init block fills
 * the BaseOrderActivity dependencies and the location provider from the app component, so they
 * exist before onCreate runs. onCreate links the provider to this activity and the view model,
 * tracks the screen view, sets the content and observes the view model. Location permission
 * results are then forwarded to the view model according to the request code.
 */
package com.telneto.bread.views.drivethrudetection

import analytics2.ScreenTrackingOverrides
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOrderActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.StringUtils
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

class DriveThruDetectionOptIn : BaseOrderActivity(){

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Runs during construction, before any lifecycle callback; the cast throws if the app
     * component is any other type.
     */
    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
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
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        orderAnalytics = appComponent.orderAnalytics()
        // These receive the same providers as targetServiceModel and subscriptionsModel above;
        // whether the instances are shared depends on the provider scopes.
        targetModel = appComponent.targetServiceModelProvider.get()
        subscriptions = appComponent.subscriptionsModelProvider.get()
        orderModel = appComponent.orderModelProvider.get()
        orderRepository = appComponent.orderRepositoryProvider.get()
        locationProvider = appComponent.locationProvider()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This activity and the view model share one provider, and this activity is set as its
        // activity.
        locationProvider.activity = this

        val model = viewModel
        model.locationProvider = locationProvider

        val screenName = "DriveThruDetectionOptIn"
        // Missing extras or a missing utm_source both become an empty string for tracking.
        val utmSource = intent.extras?.getString("utm_source") ?: ""
        // The custom dimensions sent with the screen view include the view model's preference name
        // with " - Entry Page" appended.
        val overrides = ScreenTrackingOverrides(
            screenName,
            mapOf(
                "cd.appUserUTMSource" to utmSource,
                "cd.appUserCommunicationPreferenceChangeDetail" to viewModel.communicationPreferenceName() + " - Entry Page"
            )
        )
        viewModel.driveThruLoyaltyAnalytics.analyticsManager.trackScreen(screenName, overrides)

        setContent {
            MaterialTheme {
                OmniRadarOptInPage(viewModel)
            }
        }

        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // Any value other than true, including null, clears the static active flag and the pending
        // action and result, then closes the flow; true does nothing here.
        viewModel.showGeoFencing.observe(this) { show ->
            if (show != true) {
                BaseOrderActivity.isActive = false
                pendingAction = null
                pendingResult = null
                closeFlow()
            }
        }

        // Any emission closes the flow, and the pending state is left as it is on this path.
        viewModel.closeScreen.observe(this) {
            closeFlow()
        }

        // Leave the screen when no user is signed in
        if (!viewModel.telnetoAccountManager.isLoggedIn()) {
            // This check runs after the content and observers are set, so a signed-out user still
            // gets the page built before the flow closes.
            BaseOrderActivity.isActive = false
            pendingAction = null
            pendingResult = null
            closeFlow()
        }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val model = viewModel
        // For code 111, permission counts as granted only when at least one result exists and the
        // first is PERMISSION_GRANTED, so an empty array counts as denied. Code 2 always counts as
        // denied, and other codes are ignored.
        when (requestCode) {
            111 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                model.onLocationPermissionGranted()
            } else {
                model.onLocationPermissionDenied()
            }
            2 -> {
                model.onLocationPermissionDenied()
            }
        }
    }

    /**
     * The empty override means a refresh has no effect on this screen.
     */
    override fun refresh() {}

    /**
     * Delegated lazily, so the init block never touches it; it is first created when onCreate
     * reads it.
     */
    private val viewModel: DriveThruDetectionViewModel by viewModels()
}
