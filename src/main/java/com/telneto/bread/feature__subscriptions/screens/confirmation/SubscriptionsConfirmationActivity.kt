/*
 * Hosts the subscription confirmation screen. onCreate pulls the base-class fields and this
 * class's own `@Inject` fields out of the shared app component by hand, pushes the activity onto
 * the placeholder stack, sets the Compose content and registers with `EnforcerProvider`. onDestroy
 * undoes both the push and the registration. The `@Subscribe` handler maps `ItemCount` events to
 * spinner visibility. trackScreen reports the screen with the tier name and term duration taken
 * from the subscription manager.
 */
package com.telneto.bread.feature__subscriptions.screens.confirmation

import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides
import analytics2.SubscriptionAnalytics
import android.os.Bundle
import androidx.activity.compose.setContent
import app.auth2.AuthManager
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import com.telneto.bread.common.models.subscriptions.durationForTracking
import com.telneto.bread.common.utils.DefaultPlaceholder
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent
import eventbus.Subscribe
import app.events2.ItemCount
import app.di3.ComponentHolder
import javax.inject.Inject
import app.cart.upsell.TargetFeatureFlags
import app.subscriptions.ui.SubscriptionsManagementViewModel

class SubscriptionsConfirmationActivity : BaseOmniActivity() {
    /**
     * Built with a plain constructor, not a ViewModel provider, so each activity instance gets its
     * own object and a recreated activity starts with a fresh one.
     */
    val stateHolder = SubscriptionsManagementViewModel()

    @Inject
    lateinit var subscriptionViewModel: SubscriptionManager

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var currencyFormatter: ImageLoader

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inject dependencies from the app component
        val component = ComponentHolder.getComponent() as DaggerAppComponent
        // These fill fields of `BaseOmniActivity` after `super.onCreate`, so the base class's own
        // onCreate runs before this method has assigned them.
        accountAnalytics = component.accountAnalytics()
        analytics = component.analyticsProvider.get() as AnalyticsTracker
        cartModel = component.cartModelProvider.get() as CartViewModel2
        globalConfigModel = component.createGlobalConfig.get() as GlobalConfigModel
        // Helpers constructed here, rather than taken from the component, are fresh per activity
        // instance.
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = component.lifecycleAnalytics()
        handler = MainLoopHandler()
        // Taken from a static member of `DaggerAppComponent`, not from the component instance.
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = component.telnetoAccountManagerProvider.get() as AuthManager
        paymentsModel = component.paymentsModelProvider.get() as PaymentMethodsManager
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = component.scanningFeatureGate()
        sharedPreferences = component.sharedPreferences()
        sharedPreferencesUtil = component.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = component.targetServiceModelProvider.get() as TargetFeatureFlags
        radarManager = component.radarManagerProvider.get() as TelnetoRadarReceiver
        // Both subscription fields come from the same provider; whether they hold one object
        // depends on that provider's scope. `getSubscriptionsModel` returns the second one.
        subscriptionsModel = component.subscriptionsModel.get() as SubscriptionManager
        subscriptionViewModel = component.subscriptionsModel.get() as SubscriptionManager
        subscriptionsAnalytics = component.createCartDataModel()
        currencyFormatter = component.imageLoaderProvider.get() as ImageLoader
        // Must be paired with the `remove` in onDestroy so the stack does not keep a destroyed
        // activity.
        buildDependencies()

        // Set after every field is assigned, because the screen receives the activity and can
        // reach its fields.
        setContent {
            SubscriptionsConfirmationScreen(activity = this@SubscriptionsConfirmationActivity)
        }

        // Paired with `unregister` in onDestroy.
        EnforcerProvider.getInstance().register(this)
    }

    private fun buildDependencies() {
        DefaultPlaceholder.DEFAULT_INSTANCE.push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultPlaceholder.DEFAULT_INSTANCE.remove(this)
        EnforcerProvider.getInstance().unregister(this)
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ItemCount) {
        // Shows or hides the spinner according to whether the event reports items.
        updateSpinnerVisibility(progressSpinnerEvent.hasItems())
    }

    fun getSubscriptionsModel(): SubscriptionManager {
        return subscriptionViewModel
    }

    override fun trackScreen() {
        subscriptionsAnalytics.apply {
            val screenName = SubscriptionsConfirmationActivity::class.java.simpleName
            // When there is no default program or term option, `orEmpty` yields an empty string.
            val tierName = getSubscriptionsModel().getDefaultProgramOption()?.name.orEmpty()
            val termDuration = getSubscriptionsModel().getDefaultTermOption()?.durationForTracking
                .orEmpty()
            // With tier "Gold" and term "12m" this gives "Coffee_Enrollment|Gold|12m"; with
            // neither option it gives "Coffee_Enrollment||".
            val customData = mapOf("cd.appCoffeeEnrollment" to "Coffee_Enrollment|$tierName|$termDuration")
            analytics.trackScreen(
                screenName,
                ScreenTrackingOverrides(
                    "Coffee_Enrollment_Tier_Confirmation",
                    customData,
                    "Coffee_Enrollment_Tier_Confirmation"
                )
            )
        }
    }
}
