/*
 * Reacts to lifecycle start and stop events and to global configuration results. On start it may
 * refetch rewards, marks the app as foreground, refreshes global config, builds a LocationRequest
 * whose response feeds GlobalConfigTargetCallback, tracks state, syncs the stored
 * push-notification preference with the device setting and registers for notifications if needed.
 * On stop it marks the app as background, tracks that, posts AppBackgroundedEvent and resets the
 * target service model. The constructor registers the instance on the event bus, so a successful
 * GlobalConfigCallEvent can set up fraud detection and load subscriptions.
 */
package com.telneto.bread.utils

import account.FraudDetectionHelper
import analytics.LifecycleAnalytics
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.adobe.marketing.mobile.Target
import com.telneto.bread.common.models.AppState
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask
import eventbus.Subscriber
import events.AppBackgroundedEvent
import events.GlobalConfigCallEvent
import helpers.BackgroundTracker
import helpers.BusProvider
import helpers.TimeUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.collections.listOf
import logging.Logger
import models.NotificationRegistrationCallback
import models.RewardsCallback
import models.RewardsShim
import notifications.NotificationRegistrar
import org.jetbrains.annotations.NotNull
import personalization.TargetResponseHandler
import personalization.TargetServiceModel
import shared.GlobalConfigModel
import shared.GlobalConfigTargetCallback
import shared.PushNotificationPreference
import subscriptions.SubscriptionsModel
import targeting.LocationRequest
import targeting.RequestParameters
import tasks.DeepLinkLaunchTracker

@Singleton
class AppLifecycleObserver @Inject constructor(@NotNull val globalConfigModel: GlobalConfigModel, @NotNull val lifecycleAnalytics: LifecycleAnalytics,
                                               @NotNull val notificationRegistrar: NotificationRegistrar,
                                               @NotNull val pushNotificationPreference: PushNotificationPreference,
                                               @NotNull val subscriptionsModel: SubscriptionsModel,
                                               @NotNull val context: Context,
                                               @NotNull val targetServiceModel: TargetServiceModel): LifecycleObserver {
    init {
        Logger.tag(AppLifecycleObserver::class.java.simpleName)
        // Registering here is what lets onGlobalConfigCallEvent receive events; as a singleton,
        // the observer is registered once and never unregistered in this class.
        BusProvider.getInstance().register(this)
    }

    @Subscriber
    fun onGlobalConfigCallEvent(globalConfigCallEvent: GlobalConfigCallEvent) {
        // An event carrying an error is ignored completely, so fraud detection is not initialized
        // and subscriptions are not fetched.
        if(globalConfigCallEvent.error == null) {
            FraudDetectionHelper.initialize(globalConfigCallEvent.globalConfig.isKountEnabled, context)
            // During a deep-link launch whose link is not parsed yet, fraud detection is still
            // initialized but the subscription fetch is skipped.
            if(DeepLinkLaunchTracker.isDeepLinkLaunch() && !ParseDeepLinkActivity.isDeepLinkParsed) return
            // The fetch only happens while subscriptionsModel has not loaded. It waits for
            // whenReady, fetches with false, and then posts SubscriptionsLoadedEvent from the
            // completion lambda.
            if (!subscriptionsModel.hasLoaded)
                subscriptionsModel.whenReady { subscriptionsModel.fetchSubscriptions(false) { BusProvider.getInstance().post(SubscriptionsModel.SubscriptionsLoadedEvent()) } }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        AppState.setState(AppState.State.BACKGROUND)
        lifecycleAnalytics.trackAppState()
        BusProvider.getInstance().post(AppBackgroundedEvent())
        targetServiceModel.reset()
        BackgroundTracker.wasInBackground = true
    }

    /**
     * A fresh RewardsShim is built on every start, and the customer id and token are read from its
     * session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val rewardsShim = RewardsShim()
        val customerId = rewardsShim.session().getCustomerId()
        val accessToken = rewardsShim.session().getAccessToken()

        // Rewards are refetched when the customer changed or the last call is older than 30 minutes
        if (!customerId.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
            // A refetch happens when the last call was for another customer or is too old. If
            // lastRewardsCall is null, its first element is null and cannot equal the non-empty
            // customerId, so the fetch runs. For example, a last call 45 minutes ago for the same
            // customer is older than 30 minutes and triggers a fetch.
            if (RewardsShim.lastRewardsCall?.first != rewardsShim.session().getCustomerId() ||
                TimeUtils.isOlderThanMinutes(RewardsShim.lastRewardsCall?.second, 30)) {
                val cafeId = rewardsShim.cartModel.getCafeId()
                val task = GetRewardsFetchTask(customerId, accessToken, cafeId)
                // The task is marked as a background task, and RewardsCallback receives the shim
                // and customer id for the result.
                task.setBackgroundTask(true)
                task.setCallback(RewardsCallback(rewardsShim, customerId))
                if (!task.isRunning) {
                    task.call()
                }
            }
        }

        AppState.setState(AppState.State.FOREGROUND)
        // Config is refreshed before the target request is built, and GlobalConfigTargetCallback
        // is handed the same globalConfigModel.
        globalConfigModel.refresh()
        val targetCallback = GlobalConfigTargetCallback(globalConfigModel)
        val requestParameters = RequestParameters.Builder().build()
        val responseHandler = TargetResponseHandler(targetCallback)
        Target.b(
            listOf(LocationRequest("NA-homescreen-Android-production", requestParameters, null, responseHandler)),
            RequestParameters.Builder().build()
        )
        lifecycleAnalytics.trackAppState()

        // A missing stored value counts as true. The device state wins: if stored is true and the
        // device is true, nothing is written. If stored is false and the device is true, true is
        // written. If the device is false, false is written on every start.
        val preferenceRegistered = pushNotificationPreference.preferences.getBoolean("NOTIFICATION_SYSTEM_PREFERENCE", true)
        val preferenceDeviceRegistered = pushNotificationPreference.isEnabledOnDevice()
        if (preferenceDeviceRegistered != preferenceRegistered || !preferenceDeviceRegistered) {
            pushNotificationPreference.preferences.edit().putBoolean("NOTIFICATION_SYSTEM_PREFERENCE", preferenceDeviceRegistered).apply()
            val accountInfo = pushNotificationPreference.accountInformationStore
            // The same value is also saved as a string, "true" or "false", in the account
            // information store under its current key.
            accountInfo.saveValue(accountInfo.currentKey(), "NOTIFICATION_PREFERENCE", preferenceDeviceRegistered.toString())
        }

        if (notificationRegistrar.shouldRegister()) {
            notificationRegistrar.register(NotificationRegistrationCallback(this))
        }

        // The target service model is reset on start as well as on stop.
        targetServiceModel.reset()
    }
}
