/*
 * Holds upsell drawer state by owning an UpsellDrawerViewModel presenter. The presenter receives
 * this view model's coroutine scope plus network, event channel and navigation managers that are
 * all bound to that scope. The other dependencies are marked @Inject but are assigned by hand in
 * init from the app component. Products load on construction and again on each onResume when the
 * view model is registered as a lifecycle observer.
 */
package com.telneto.bread.features.pdp.upsell

import analytics2.DeepLinkAnalytics as DeepLinkAnalyticsRepository
import analytics2.ReceiptAnalytics as ReceiptAnalyticsService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.SharedPreferencesHelper as ConfigSharedPreferencesProvider
import com.telneto.bread.common.utils.ImageLoader as PdpFeatureFlagRepository
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent
import javax.inject.Inject

class UpsellViewModel: ViewModel(), DefaultLifecycleObserver {

    val presenter: UpsellDrawerViewModel
    /**
     * These initializers must stay above the init block. Kotlin runs property initializers and
     * init blocks in source order, so moving them below would pass unset managers to the
     * presenter.
     */
    val productManager = NavigationManager(viewModelScope)
    val cartManager = EventChannelManager<Any>(viewModelScope)

    @Inject lateinit var featureFlags: PdpFeatureFlagRepository
    @Inject lateinit var repository: DeepLinkAnalyticsRepository
    @Inject lateinit var analyticsTracker: ReceiptAnalyticsService
    @Inject internal lateinit var subscriptionManager: SubscriptionManager
    @Inject lateinit var configProvider: ConfigSharedPreferencesProvider

    init {
        val networkManager = NetworkManager(viewModelScope)
        presenter = UpsellDrawerViewModel(viewModelScope, networkManager, cartManager, productManager)

        (TelnetoApp.getAppComponent() as DaggerAppComponent).let { appComponent ->
            featureFlags = appComponent.cardAnalytics.get()
            repository = DeepLinkAnalyticsRepository(appComponent.analyticsProvider.get())
            analyticsTracker = ReceiptAnalyticsService(appComponent.analyticsProvider.get())
            configProvider = appComponent.createSharedPreferencesUtil()

            subscriptionManager = appComponent.subscriptionsModel.get()
        }
        // The first load starts as soon as the view model is created, before any lifecycle
        // callback arrives.
        presenter.loadUpsellProducts()
    }

    var shouldRefresh: Boolean? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        presenter.loadUpsellProducts()
    }
}
