/*
 * Backs the post-cancellation drawer: it owns navigation and network managers bound to
 * viewModelScope, builds the drawer state with submit and dismiss callbacks, and fills its
 * dependencies from the app component during construction. Submit fetches an app instance id and
 * hands it on, dismiss goes back, and each resume reloads the header texts.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.network.utils.AppInstanceUtil
import com.telneto.bread.subscriptions.SubscriptionManager
import app.di2.DaggerAppComponent as AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject
import app.cart.upsell.TargetFeatureFlags

class PostCancellationViewModel(
    val application: Application
) : ViewModel(), DefaultLifecycleObserver {

    val navigationManager = NavigationManager(viewModelScope)
    val networkManager = NetworkManager(viewModelScope)

    /**
     * Must stay below navigationManager, which it receives, because property initializers run in
     * declaration order.
     */
    val drawerState = PostCancellationDrawerViewModel(
        ::onSubmitButtonTap,
        navigationManager,
        ::handleDismissCtaPress
    )

    /**
     * These lateinit fields are assigned in the init block, which runs after the initializers
     * above, so reading them from those initializers would throw.
     */
    @Inject lateinit var subscriptionManager: SubscriptionManager
    @Inject lateinit var targetFeatureFlags: TargetFeatureFlags
    @Inject lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    @Inject lateinit var secondSharedPreferencesHelper: SharedPreferencesHelper

    init {
        // Fills the injected fields from the app component.
        val component = ComponentHolder.component() as AppComponent
        subscriptionManager = component.subscriptionsModelProvider.get()
        targetFeatureFlags = component.targetFeatureFlagsProvider.get()
        sharedPreferencesHelper = component.sharedPreferencesUtil()
        secondSharedPreferencesHelper = component.sharedPreferencesUtil()
    }

    private fun onSubmitButtonTap() {
        // The retrieved id reaches the rest of the submit work only through this callback, so
        // nothing further happens until it is called.
        AppInstanceUtil.retrieveId(application.applicationContext) { SwitchedFunction1(this, 18)(it) }
    }

    private fun handleDismissCtaPress() {
        navigationManager.goBack()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Runs on every resume of an observed owner, so the header texts are reloaded each time
        // the screen returns, not only on first display.
        drawerState.loadHeaderTexts()
    }
}
