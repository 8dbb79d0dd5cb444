/*
 * Holds the event and navigation channels, network manager, unsubscribe-success handler and
 * dismiss handler used by the confirmation drawer. Its constructor fills the injected fields from
 * the app component, so they are set before any callback such as ConfirmationCallback reads
 * subscriptionsModel.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

class ConfirmationDrawerState(
    val eventChannel: EventChannelManager<Any>,
    val networkManager: NetworkManager,
    val unsubscribeSuccess: UnsubscribeSuccessHandler,
    val navigationChannel: NavigationManager,
    val dismissDrawer: () -> Unit
) {

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var authManager: AuthManager

    init {
        with(ComponentHolder.requireComponent as DaggerAppComponent) {
            // The qualifier is required because the component has a member with the same name.
            // Without it, the name would resolve to that innermost receiver instead of this field.
            this@ConfirmationDrawerState.subscriptionsModel = subscriptionsModel.get()
            this@ConfirmationDrawerState.imageLoader = cardAnalytics.get()
            authManager = telnetoAccountManager.get()
        }
    }
}
