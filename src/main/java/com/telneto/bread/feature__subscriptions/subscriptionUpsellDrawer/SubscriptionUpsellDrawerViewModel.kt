/*
 * Supports the upsell drawer by fetching its collaborators from the app component, logging a view
 * event and exposing the navigation manager the drawer listens to. When the subscription activity
 * returns, onActivityResult records the outcome, flags the cart when one exists and navigates to
 * the primary destination.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics2.AnalyticsTracker
import analytics2.SubscriptionAnalytics

import app.cart.upsell.TargetFeatureFlags
import app.di3.ComponentHolder

import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.subscriptions.SubscriptionsModel

import app.di2.DaggerAppComponent

import javax.inject.Inject

class SubscriptionUpsellDrawerViewModel : ViewModel(),
    SubscriptionUpsellMarker {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var analytics: SubscriptionAnalytics

    @Inject
    lateinit var imageLoader: ImageLoader

    var showDrawer: Boolean = false

    var subscriptionAdded: Boolean = false

    /**
     * The fields are assigned here from the component rather than by an injector, and analytics
     * must be set before the view event below reads analytics.analytics.
     */
    init {
        val component = ComponentHolder.getComponent() as DaggerAppComponent
        this.subscriptionsModel = component.subscriptionsModel.get()
        this.cartModel = component.cartModel.get()
        this.analytics = component.createCartDataModel()
        this.imageLoader = component.cardAnalytics.get()
        this.targetServiceModel = component.targetServiceProvider.get()

        AnalyticsTracker.sendEventWithoutData(analytics.analytics, "Subscription Upsell Drawer View")

        targetServiceModel.withSubscriptionWebview modelSubscriptionsValue@{ modelSubscriptionsValue ->
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is still unset while
     * init runs and init must not use it.
     */
    val composeManager = NavigationManager(viewModelScope)

    override fun onActivityResult(activityResult: ActivityResult) {
        // This is reassigned on every result, so a later non-matching result code clears an
        // earlier true value.
        this.subscriptionAdded = (activityResult.resultCode == 1000000012)
        // The cart is marked only when a subscription was added and a cart exists, so any other
        // result changes nothing there.
        if (this.subscriptionAdded && this.cartModel.hasCart) {
            this.cartModel.didSubscribeInCart = true
        }
        // Navigation happens for every result code, including when nothing was added.
        composeManager.navigateToPrimary()
    }

}
