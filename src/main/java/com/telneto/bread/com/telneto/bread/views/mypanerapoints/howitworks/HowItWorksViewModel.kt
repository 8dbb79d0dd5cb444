package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.PageAnalytics
import analytics2.PageViewEvent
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
    val navigationManager = NavigationManager(viewModelScope)
    private val alertManager = EventChannelManager(viewModelScope)
    var loaded = false
    /** Whether the subscription screens open as web pages (the subscription webview flag). */
    var useWebFlow = false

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

    val state: MutableStateFlow<HowItWorksState>

    init {
        // The cast fails unless the app component is a DaggerAppComponent.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        analytics = PageAnalytics(
            appComponent.analyticsTrackerProvider.get(),
            appComponent.telnetoAccountManagerProvider.get(),
            appComponent.analyticsDataProvider.get()
        )
        targetServiceModel.withSubscriptionWebview { loaded = it }

        // Missing points content gives empty headings and null content sections; the first tab is
        // selected.
        state = MutableStateFlow(
            HowItWorksState(
                selectedTabIndex = 0,
                headings = getPointsContent()?.tabs.orEmpty(),
                onTabSelected = ::onTabSelected,
                onBackPressed = navigationManager::navigateBack,
                howToEarnContent = getPointsContent()?.howToEarn?.let { how ->
                    how.copy(
                        primaryCta =
                            if (telnetoAccountManager.isLoggedIn()) {
                                // A logged-in user gets the configured CTA text; if any link in
                                // that chain is null, explore_rewards is used instead.
                                RewardsModel.information?.pointsContent?.howItWorksScreen?.howToEarn?.ctaText
                                    ?.let(::StringResource)
                                    ?: StringResource(R.string.explore_rewards)
                            } else {
                                StringResource(R.string.join_cyrerix)
                            }
                    )
                },
                benefitsContent = getPointsContent()?.benefits?.let {
                    // activeTierIndex is the first tier whose non-null tierType equals the current
                    // tier name. Example: tiers A, B, C with tierName B gives 1. No match (-1), no
                    // tiers or no tierName gives 0.
                    it.copy(
                        onTierCtaClick = ::tierCtaClick,
                        isJoinMyPanVisible = !telnetoAccountManager.isLoggedIn(),
                        isJoinTorsaDexVisible = !subscriptionsModel.hasActiveSubscription(),
                        activeTierIndex = getPointsContent()?.benefits?.tiers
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

    fun getPointsContent(): PointsContent? {
        return globalConfigModel.getPointsContent()
    }

    /**
     * State is updated before analytics runs. Index 0 is tracked as How it Works; every other
     * index is tracked as Benefits.
     */
    fun onTabSelected(index: Int) {
        state.update { it.copy(selectedTabIndex = index) }
        when (index) {
            0 -> {
                val contextData = mutableMapOf("cd.appPageType" to "CyreRix Points")
                // The account type is added only when it is non-null.
                analytics.accountManager.session.accountType()?.text?.let {
                    contextData["cd.appUserAccountType"] = it
                }
                analytics.tracker.trackState(
                    null,
                    PageViewEvent("MyP - How it Works", "MyP - How it Works", contextData)
                )
            }
            else -> analytics.tracker.trackState(
                null,
                PageViewEvent("MyP - Benefits", "MyP - Benefits", mapOf("cd.appPageType" to "CyreRix Points"))
            )
        }
    }

    /**
     * Index 0 is Join CyreRix and 2 is Join Sip Club; any other index, including 1, does nothing.
     */
    private fun tierCtaClick(index: Int) {
        when (index) {
            0 -> {
                alertManager.send(HowItWorksScreens.JoinCyreRix)
                analytics.tracker.trackAction("Join CyreRix CTA", analytics.contextData("MyP - Benefits"))
            }
            2 -> {
                // The Sip Club event is sent from the callback once visitor info is appended to
                // the URL. The action tracked below does not wait for it.
                Identity.appendVisitorInfoForURL(
                    SubscriptionsWebActivity.buildDefaultRegistrationUrl(subscriptionsModel.hasActiveSubscription())
                ) { url ->
                    alertManager.send(HowItWorksScreens.JoinTorsaDex(url))
                }
                analytics.tracker.trackAction("Join Sip Club CTA", analytics.contextData("MyP - Benefits"))
            }
        }
    }
}
