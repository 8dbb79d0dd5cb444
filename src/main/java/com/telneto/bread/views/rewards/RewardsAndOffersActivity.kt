/*
 * Hosts the rewards and offers Compose screen and turns its taps into navigation and analytics.
 * Dependencies are injected into the lateinit fields, and two view models are created lazily.
 * Between onCreate and onDestroy the activity is registered on the event bus, and the home view
 * model observes its lifecycle. Every screen-opening callback goes through openScreen, which first
 * runs this activity's exit animation and then starts the target activity. Each onResume refreshes
 * the home and rewards data.
 */
package com.telneto.bread.views.rewards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import cf.RewardAnalytics
import cf.trackEvent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseActivity
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.features.home.HomeViewModel
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.MissedVisitActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import app.auth2.AuthManager as TelnetoAccountManager
import fh.FeatureFlags
import javax.inject.Inject
import com.telneto.bread.views.rewards.RewardsScreenContent
import p9.EventBus
import p9.Navigator
import app.di2.AppComponent
import zb.RewardsViewModel

class RewardsAndOffersActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var sessionManager: TelnetoAccountManager

    @Inject
    lateinit var rewardAnalytics: RewardAnalytics

    @Inject
    lateinit var navigator: Navigator

    /**
     * Created lazily with the default factory and scoped to this activity, so it outlives
     * configuration changes.
     */
    private val rewardsViewModelHolder: RewardsViewModel by viewModels()
    fun getRewardsViewModel(): RewardsViewModel = rewardsViewModelHolder

    /**
     * The factory reads intent.extras only on first access, so this must not be touched before the
     * activity has its intent.
     */
    private val homeViewModelHolder: HomeViewModel by viewModels {
        HomeViewModel.Factory(this, intent.extras)
    }
    fun getHomeViewModel(): HomeViewModel = homeViewModelHolder

    init {
        (TelnetoApp.getAppComponent() as AppComponent).inject(this)
    }

    /**
     * onBackPressed is overridden to animate the content view out to the right, so this plays the
     * exit animation before launching the activity built from the NavigationData.
     */
    fun openScreen(data: NavigationData) {
        onBackPressed()
        startActivity(data.getIntent(this@RewardsAndOffersActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (TelnetoApp.getAppComponent() as AppComponent).inject(this)
        // Undone in onDestroy, so the registration spans the activity's whole life.
        EventBus.getDefault().register(this)

        // The home view model receives this activity's lifecycle events.
        lifecycle.addObserver(getHomeViewModel())

        setContent {
            // The My Rewards and Rewards History callbacks differ only in restorePrevOnExit: false
            // for My Rewards, true for history.
            RewardsScreenContent(
                rewardsViewModel = getRewardsViewModel(),
                homeCards = getHomeViewModel().getHomeCardsState().cards,
                onMyRewardsClicked = {
                    screenTransitions.start(
                        this,
                        restorePrevOnExit = false,
                        animateExit = true
                    )
                },
                onRewardsHistoryClicked = {
                    screenTransitions.start(
                        this,
                        restorePrevOnExit = true,
                        animateExit = true
                    )
                },
                onBackPressed = {
                    onBackPressed()
                },
                onMissedVisitButtonTap = {
                    rewardAnalytics.tracker.trackEvent("Missed a Visit Tap")
                    openScreen(NavigationData(MissedVisitActivity::class.java))
                },
                viewMenuButtonTap = {
                    openScreen(NavigationData(MenuCategoryActivity::class.java))
                },
                onRedeemNowClicked = {
                    openScreen(
                        NavigationData(
                            ProductGridActivity::class.java,
                            placards = mutableMapOf(
                                "PLACARD_SOURCE" to PlacardSource.APPLY_REWARD,
                            )))
                },
                onStartOrderButtonClicked = {
                    rewardAnalytics.tracker.trackEvent("Start an Order Tap")
                    openScreen(NavigationData(StartOrderActivity::class.java))
                },
            )
        }
    }

    /**
     * Unregisters from the event bus, matching the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Home and rewards data are refreshed on every resume, while subscriptions refresh only when
     * isInForeground is true.
     */
    override fun onResume() {
        super.onResume()
        getHomeViewModel().refreshHome()
        getRewardsViewModel().refresh()
        if (isInForeground) {
            getRewardsViewModel().refreshSubscriptions()
        }
    }

    /**
     * Replaces the default back handling, so both the system back action and the screen's back
     * callback run the right-exit animation.
     */
    override fun onBackPressed() {
        animateViewExitRight(findViewById(android.R.id.content))
    }

    /**
     * Base-class hook that re-fetches rewards through the same view model refresh used in
     * onResume.
     */
    override fun refreshRewards() {
        getRewardsViewModel().refresh()
    }
}
