/*
 * Backs the login screen. It pulls the auth manager, analytics tracker and global config from
 * ComponentHolder's component at construction, then sets up a login state holder, the view model
 * scope and a buffered event channel.
 */
package com.telneto.bread.common.views.login

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.telneto.bread.network.utils.GlobalConfigModel
import kotlinx.coroutines.channels.Channel
import app.di3.ComponentHolder
import javax.inject.Inject

class LoginViewModel : ViewModel() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    /**
     * The fields are assigned by hand from the component's providers. Because this block comes
     * before the property initializers below, and Kotlin runs them in declaration order, all three
     * are set before the state holder is created.
     */
    init {
        val component = ComponentHolder.component
        authManager = component.authManagerProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        globalConfig = component.globalConfigModelProvider.get()
    }

    private val stateHolder = LoginStateHolder()

    private val scope = viewModelScope

    private val events = Channel<Any?>(Channel.BUFFERED)
}
