/*
 * Reacts to app start, stop and global-config results. On start it may fetch rewards, reloads
 * config, refreshes push state, and requests the master drawer with a kind-0 callback. On stop it
 * marks the app backgrounded, posts AppBackgroundEvent, and requests the drawer with kind 1. A
 * config result gates Kount collection and a subscription fetch. Kinds 0 and 1 both lead to
 * resetAndPrefetch through ActionCallback.
 */
package app.availability

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import analytics2.GeofenceAnalytics
import app.analytics7.OptStatusAnalytics
import app.availability.OrderDependencies as CartRefreshedEvent
import app.auth2.KountSessionCollector
import app.cart.upsell.TargetFeatureFlags
import app.events2.AppBackgroundEvent
import app.events2.ConfigResult
import app.payment3.IntentHolder
import coil.util.k_2
import com.telneto.bread.common.models.AppState
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.PushNotificationPreference
import com.telneto.bread.subscriptions.SubscriptionManager
import eventbus.Subscribe as b_2
import gm.a_2
import javax.inject.Inject
import push.PushTokenRegistrar

class AppLifecycleObserver @Inject constructor(
        val globalConfigModel: GlobalConfigModel,
        val lifecycleAnalytics : OptStatusAnalytics,
        val notificationRegistrar: PushTokenRegistrar,
        val pushNotificationPreference: PushNotificationPreference,
        val subscriptionsModel: SubscriptionManager,
        val context: Context,
        val targetServiceModel: TargetFeatureFlags,
        val scanningAnalytics: GeofenceAnalytics
) : LifecycleObserver {

    /** Observes [host]'s lifecycle with what the host holds. */
    constructor(host: LifecycleHost) : this(host.globalConfigModel, host.lifecycleAnalytics,
        host.notificationRegistrar, host.pushNotificationPreference, host.subscriptionsModel, host.context,
        host.targetServiceModel, host.scanningAnalytics)

    init {
        a_2.a.h(AppLifecycleObserver::class.java.simpleName)
        // Each instance subscribes to the event bus on construction, so onGlobalConfigCallEvent
        // receives every posted ConfigResult.
        EnforcerProvider.getInstance().register(this)
    }

    @b_2
    fun onGlobalConfigCallEvent(globalConfigCallEvent: ConfigResult) {
        // On an error nothing runs, not even Kount collection.
        if (globalConfigCallEvent.error != null) {
            return
        }

        KountSessionCollector.collect(globalConfigCallEvent.config.isKountEnabled, context)
        // With a pending intent and no pending deep link, the subscription fetch is skipped.
        if (IntentHolder.pendingIntent != null && !ParseDeepLinkActivity.pendingDeepLink) {
            return
        }

        // The fetch runs only while needsReset is false, and its completion calls resetIfNeeded.
        if(!subscriptionsModel.needsReset){
            subscriptionsModel.fetchSubscriptions(true) { subscriptionsModel.resetIfNeeded() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        AppState.state = AppState.State.BACKGROUND
        lifecycleAnalytics.trackPushOptStatus()
        EnforcerProvider.getInstance().post(AppBackgroundEvent())
        targetServiceModel.requireMasterDrawer(ActionCallback(this, 1))
        // pendingFlag is set last, after the drawer request has been issued.
        SharedState.pendingFlag = true

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val refreshedEvent = CartRefreshedEvent()
        val currUsername = refreshedEvent.authController.accountStore.getUsername()
        // Rewards are fetched only for a non-empty username. This happens when the cached username
        // differs, which includes a null cachedPair, or when k_2.L passes on the cached second
        // value with 30.
        if (!currUsername.isNullOrEmpty() && (CartRefreshedEvent.cachedPair?.first != refreshedEvent.authController.accountStore.getUsername() || k_2.L( CartRefreshedEvent.cachedPair?.second, 30))) {
            val task = GetRewardsFetchTask()
            task.setBackgroundTask(true)
            task.setCallback(RewardsFetchCallback(refreshedEvent, currUsername))
            if (!task.isRunning) {
                task.call()
            }
        }
        // The state becomes FOREGROUND only after the rewards check, and before config is
        // reloaded.
        AppState.state = AppState.State.FOREGROUND
        globalConfigModel.loadGlobalConfig()
        lifecycleAnalytics.trackPushOptStatus()
        pushNotificationPreference.update()
        // The token is fetched only when push is enabled. Its callback, kind 2, then registers the
        // token.
        when (notificationRegistrar.isPushEnabled()) {
            true -> PushTokenRegistrar.fetchFcmToken(ActionCallback(this, 2))
            false -> {}
        }
        // Kind 0 also ends in resetAndPrefetch.
        targetServiceModel.requireMasterDrawer(ActionCallback(this, 0))

        // Inside apply, this is the built geofence context, and that context is what gets sent.
        scanningAnalytics.buildGeofenceContext().apply {
            scanningAnalytics.analyticsTracker.sendEvent("Geofence Radar", this)
        }
    }
}
