/*
 * Backs the notification inbox screen with navigation and deep-link handlers bound to
 * viewModelScope, plus account, config and analytics objects taken from the app's Dagger component
 * at construction. Snackbar results go through dispatchCallback to a DispatchingCallback built on
 * this view model.
 */
package com.telneto.bread.features.notificationInbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.BrazeManager
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import analytics2.PromoAnalytics
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.network.utils.GlobalConfigModel
import logging.Logger
import javax.inject.Inject

class NotificationInboxViewModel: ViewModel() {
    /**
     * Because it is bound to viewModelScope, work it launches is cancelled when the view model is
     * cleared.
     */
    val scopedManager = NavigationManager(viewModelScope)
    val deeplinkHandler = DeepLinkHandler(viewModelScope)
    @Inject
    lateinit var inboxRepository: AuthManager
    @Inject
    lateinit var globalConfig: GlobalConfigModel
    @Inject
    lateinit var analyticsTracker: BrazeManager
    @Inject
    lateinit var inboxCardTracker: PromoAnalytics

    /**
     * These fields are assigned by hand here rather than through an injector call, and the cast
     * throws ClassCastException if the app component is some other type.
     */
    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).apply {
            inboxRepository = telnetoAccountManager.get()
            this@NotificationInboxViewModel.globalConfig = globalConfigModel.get()
            this@NotificationInboxViewModel.analyticsTracker = brazeManagerProvider.get()
            inboxCardTracker = PromoAnalytics(analyticsProvider.get())
        }
        Logger.log(NotificationInboxViewModel::class.java.simpleName)
    }

    /** Where a deep link opened from a card ends: its pages go to [scopedManager]. */
    fun dispatchCallback(result: SnackbarResult) {
        // A new callback is built for each result and invoked at once.
        DispatchingCallback(this, 9)(result)
    }
}
