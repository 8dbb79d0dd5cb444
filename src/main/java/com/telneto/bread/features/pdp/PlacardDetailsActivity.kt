/*
 * Hosts the product details page. onCreate builds the view model, fills the inherited dependencies
 * from the app component and reads the placard bundle from the intent; screenContent then shows
 * PlacardComposeContent, whose runner hands that bundle to placardFragment. The activity is
 * registered for events only between onResume and onPause. Both login callbacks turn the view
 * model's needsSignIn flag into either a snackbar or an addToOrder call.
 */
package com.telneto.bread.features.pdp

import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.payment3.ComboPreferences
import app.di2.DaggerAppComponent
import eventbus.Subscribe
import app.events2.ItemCount as ProgressSpinnerEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import app.location.SnackbarStyle
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.NavItem

class PlacardDetailsActivity : BaseLoginActivity() {

    companion object {
        /**
         * Key of the nested bundle in the intent extras that holds every placard argument.
         */
        private const val ARG_INDEX = "PLACARD_BUNDLE"

        /** The placard arguments the view model hands to this screen to show again. */
        data class PlacardDetailsBundleData(val bundle: Bundle)
    }

    /**
     * Set in onCreate; reading it before then throws, because it is lateinit.
     */
    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    /** The item the nutrition screen shows; the product page sets it before opening that screen. */
    var cartItem: com.telneto.bread.common.models.CartItem? = null

    @Inject
    lateinit var comboItemHelper: ComboPreferences

    var placardBundle: Bundle? = null
    /**
     * One fragment instance per activity, attached by ActivityActionRunner with placardBundle as
     * its arguments.
     */
    val placardFragment = PlacardDetailsFragment()
    private var placardName: String? = null

    /**
     * If the event has any text, its first item is replaced by placardName. Every event returns
     * true.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        super.dispatchPopulateAccessibilityEvent(event)
        if (event.text.isNotEmpty())
            event.text.removeAt(0)
        event.text.add(placardName)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the bundle handling below writes its combo-summary flag
        // and its source.
        placardDetailsViewModel = ViewModelProvider(this)[PlacardDetailsViewModel::class.java]

        // Inject this activity's dependencies from the app component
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
        authenticationHelper = appComponent.customizationsUtil()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        orderModel = appComponent.dynamicPricingProvider.get()
        orderRepository = appComponent.orderHistoryRepositoryProvider.get()
        comboItemHelper = appComponent.comboItemHelperProvider.get()

        // Bundle fields are copied only on a fresh start. After recreation, placardBundle stays
        // null, and the view model from ViewModelProvider keeps the values across configuration
        // changes.
        if (savedInstanceState == null) {
            val extras: Bundle? = intent?.extras
            if (extras != null) {
                placardBundle = extras.getBundle(ARG_INDEX)
                // An absent PLACARD_SOURCE leaves the view model's source unset, and a missing
                // FROM_COMBO_SUMMARY_VIEW reads as false.
                placardBundle?.let { bundle ->
                    placardDetailsViewModel.getPlacardDetailsModel().fromComboSummary = bundle.getBoolean("FROM_COMBO_SUMMARY_VIEW")
                    (bundle.get("PLACARD_SOURCE") as PlacardSource?)?.let { placardDetailsViewModel.setPlacardSource(it) }
                }
            }
        }
        if (intent.extras != null) {
            // Unlike placardBundle, the name is read on every creation, so accessibility events
            // still carry it after recreation.
            placardName = intent.extras?.getBundle(ARG_INDEX)?.getString("PLACARD_NAME")
        }
        k_2.O(this, ActivityActionRunner(this, 0))
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so spinner events reach this activity only while it is
        // resumed.
        EnforcerProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        // Events that arrive while the activity is not in the foreground leave the spinner as it
        // is.
        if (isInForeground()) {
            updateSpinnerVisibility(progressSpinnerEvent.hasItems())
        }
    }

    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)
        // The drawer texts are refreshed from the current global config on each resume. A null
        // config sets all four to null.
        val cyreRixExclusiveData = globalConfigModel.cyreRixExclusiveData
        signInEmail = cyreRixExclusiveData?.signInDrawerTitle
        signInPassword = cyreRixExclusiveData?.headlineText
        signUpEmail = cyreRixExclusiveData?.signUpDrawerTitle
        signUpPassword = cyreRixExclusiveData?.headlineText
        showPostRegistration = false
    }

    /**
     * The nonzero kind makes PlacardComposeContent host the placard fragment.
     */
    override fun screenContent(): @Composable () -> Unit = {
        PlacardComposeContent(this, 1)()
    }

    override fun getNavItems(): StateFlow<List<NavItem>> = G(this)

    override fun finishLoginFlow() {
        placardDetailsViewModel.run {
            // A user who needed sign-in and is still signed out sees the config snackbar;
            // otherwise addToOrder(true) runs. needsSignIn is cleared in both cases.
            if (needsSignIn && !isSignedIn()) {
                snackbarEvent.value = Pair(SnackbarStyle.DARK, StringResource(globalConfigModel.cyreRixExclusiveData?.snackbarText))
            } else {
                addToOrder(true)
            }
            needsSignIn = false
        }
    }

    override fun onDrawerDismissed() {
        placardDetailsViewModel.run {
            // Unlike finishLoginFlow, this clears needsSignIn only in the signed-out case, so a
            // signed-in dismissal keeps the flag.
            if (needsSignIn && !isSignedIn()) {
                snackbarEvent.value = Pair(SnackbarStyle.DARK, StringResource(globalConfigModel.cyreRixExclusiveData?.snackbarText))
                needsSignIn = false
            }
        }
    }
}
