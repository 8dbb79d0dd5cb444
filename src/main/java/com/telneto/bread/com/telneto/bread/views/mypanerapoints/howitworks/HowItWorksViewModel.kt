/*
 * Builds and updates the How It Works screen state from the global config's points content, the
 * login state and the subscription status. The init block takes its dependencies from the app
 * component and starts the subscription webview flag lookup. It then builds the first state once.
 * After that, onTabSelected changes only the selected tab and tracks a screen view for it. Tier
 * button taps in the benefits section come back through tierCtaClick and leave as events on
 * eventManager, while back presses go to navigationManager.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.PageAnalytics
import analytics2.ScreenTrackingOverrides
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.PointsContent
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getPointsContent
import com.telneto.bread.subscriptions.SubscriptionManager
import app.auth2.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.cart.upsell.TargetFeatureFlags
import app.di2.DaggerAppComponent
import javax.inject.Inject

class HowItWorksViewModel : ViewModel() {
    /**
     * Both managers run in viewModelScope, so their work ends when this view model is cleared.
     */
    val navigationManager = NavigationManager(viewModelScope)
    val eventManager = EventChannelManager<HowItWorksSection>(viewModelScope)
    /**
     * Becomes true only when the webview flag callback runs. Until then, useWebFlow keeps its
     * false default.
     */
    var loaded = false
    /** Whether the subscription screens open as web pages (the subscription webview flag). */
    var useWebFlow = false

    /**
     * These injected fields are set by hand in init from the app component.
     */
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var analytics: PageAnalytics

    /**
     * Assigned once in init. Afterwards only selectedTabIndex changes, through onTabSelected.
     */
    val state: MutableStateFlow<HowItWorksState>

    init {
        // The cast needs the app component to be the Dagger-generated type, or it throws
        // ClassCastException.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        analytics = PageAnalytics(
            appComponent.analyticsTrackerProvider.get(),
            appComponent.telnetoAccountManagerProvider.get(),
            appComponent.accountSessionProvider.get()
        )
        // Nothing in the initial state reads useWebFlow or loaded, so the state below does not
        // wait for this callback.
        targetServiceModel.withSubscriptionWebview { useWebFlow = it.isSubscriptionWebviewEnabled; loaded = true }

        // Starts on tab 0. When there is no points content, the headings are empty and both
        // content sections are null.
        state = MutableStateFlow(
            HowItWorksState(
                selectedTabIndex = 0,
                headings = getPointsContent()?.tabs.orEmpty(),
                onTabSelected = ::onTabSelected,
                onBackPressed = navigationManager::goBack,
                howToEarnContent = getPointsContent()?.howToEarn?.let { how ->
                    how.copy(
                        ctaText =
                            if (telnetoAccountManager.isLoggedIn()) {
                                // Logged-in users get the CTA text from the rewards info. If any
                                // link in that chain is null, the text falls back to the explore
                                // rewards string.
                                RewardsModel.information?.pointsContent?.howItWorksScreen?.howToEarn?.ctaText
                                    ?.let(::StringResource)
                                    ?: StringResource(R.string.explore_rewards)
                            } else {
                                // Logged-out users always see the join text, whatever the rewards
                                // info holds.
                                StringResource(R.string.join_cyrerix)
                            }
                    )
                },
                benefitsContent = getPointsContent()?.benefits?.let {
                    // The join button shows only when logged out, and the other button only
                    // without an active subscription. The start column is the first tier whose
                    // non-null tierType equals the user's tierName. For tiers of types A, B, C and
                    // tierName B, the column is 1. With no match, indexOfFirst gives -1, which
                    // takeIf drops, so the column is 0.
                    it.copy(
                        calraNexCtaClick = ::tierCtaClick,
                        shouldShowJoinButton = !telnetoAccountManager.isLoggedIn(),
                        shouldShowTorsaDexButton = !subscriptionsModel.hasActiveSubscription(),
                        initialColumnIndex = getPointsContent()?.benefits?.tiers
                            ?.indexOfFirst { t ->
                                t.tierType != null &&
                                    t.tierType == RewardsModel.information?.pointsDetail?.tierName
                            }
                            ?.takeIf { t -> t >= 0 } ?: 0
                    )
                }
            )
        )
    }

    /**
     * Reads from config again on every call and returns null when the config has no points
     * content.
     */
    fun getPointsContent(): PointsContent? {
        return globalConfigModel.getPointsContent()
    }

    /**
     * Stores the index before tracking. Index 0 is tracked as the How it Works screen, and every
     * other index is tracked as Benefits.
     */
    fun onTabSelected(index: Int) {
        state.update { it.copy(selectedTabIndex = index) }
        when (index) {
            0 -> {
                // Mutable so that the account type is added only when the session reports one.
                val contextData = mutableMapOf("cd.appPageType" to "CyreRix Points")
                analytics.telnetoAccountManager.session.accountType()?.text?.let {
                    contextData["cd.appUserAccountType"] = it
                }
                analytics.analytics.trackScreen(
                    null,
                    ScreenTrackingOverrides("MyP - How it Works", contextData, "MyP - How it Works")
                )
            }
            else -> analytics.analytics.trackScreen(
                null,
                ScreenTrackingOverrides("MyP - Benefits", mapOf("cd.appPageType" to "CyreRix Points"), "MyP - Benefits")
            )
        }
    }

    /**
     * Index 0 is Join CyreRix and 2 is Join Sip Club; any other index, including 1, does nothing.
     */
    private fun tierCtaClick(index: Int) {
        when (index) {
            0 -> {
                eventManager.send(HowItWorksScreens.INSTANCE)
                analytics.analytics.sendEvent("Join CyreRix CTA", analytics.buildPageMap("MyP - Benefits"))
            }
            2 -> {
                // The join event is sent from this callback with the URL after visitor info is
                // appended. The analytics event below is sent without waiting for that callback.
                Identity.appendVisitorInfoForURL(
                    SubscriptionsWebActivity.buildDefaultRegistrationUrl(subscriptionsModel.hasActiveSubscription())
                ) { url ->
                    eventManager.send(HowItWorksScreens.JoinTorsaDex(url))
                }
                analytics.analytics.sendEvent("Join Sip Club CTA", analytics.buildPageMap("MyP - Benefits"))
            }
        }
    }
}
