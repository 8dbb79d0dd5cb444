/*
 * Hosts the account hub screen: it creates activity-scoped view models, attaches a rewards
 * carousel to the cart rewards view model, and renders the Compose hub inside theme, toolbar and
 * localization providers. As the Braze in-app message listener, it tries the onboarding points
 * overlay first, then a factory-built operation, then the default. Each resume rebuilds the screen
 * tracking data, registers with the Braze manager and refreshes rewards; when logged in, the home
 * rewards refresh runs only after the cart rewards load finishes. The refresh method repeats that
 * resume path.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.telneto.bread.com.telneto.bread.features.CarouselStyle
import com.telneto.bread.com.telneto.bread.features.buildCarousel
import com.telneto.bread.com.telneto.bread.features.withTrackingId
import com.telneto.bread.com.telneto.bread.utils.AppUtils
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewModel
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.AccountRewardsViewModel
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.BaseActivity
import com.telneto.bread.common.utils.TrackingManager
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.CartRewardsViewModel
import com.telneto.bread.features.home.HomeViewModel
import com.telneto.bread.network.models.RewardsModel
import inappmessage.InAppMessageFactory
import mappers.rewardItems
import onboarding.OnboardingOperations
import tracking.ScreenTrackingOverrides

class AccountHubActivity : BaseActivity(), IInAppMessageManagerListener {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Android calls this overload only for activities declared to persist across reboots; the
     * one-argument overload also sets the Braze listener.
     */
    override fun onCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?)
    {
        super.onCreate(savedInstanceState, persistentState)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    /**
     * Each delegate creates its view model lazily on first access and scopes it to this activity,
     * so it survives configuration changes. NewInstanceFactory uses a no-argument constructor,
     * while SavedStateViewModelFactory also supplies the application and a SavedStateHandle.
     */
    val cartRewardsViewModel by viewModels<CartRewardsViewModel> { ViewModelProvider.NewInstanceFactory() }
    val accountRewardsViewModel by viewModels<AccountRewardsViewModel> { SavedStateViewModelFactory(application, this) }
    val rewardStoreViewModel by viewModels<RewardStoreViewModel>()
    private val bakeryUpsellViewModel by viewModels<BakeryUpsellViewModel>()
    private val homeViewModel by viewModels<HomeViewModel> { SavedStateViewModelFactory(application, this) }
    private val aboutYouViewModel by viewModels<AboutYouViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)

        // Accessing the delegates here creates these two view models and makes them observers, so
        // they receive this activity's lifecycle events.
        lifecycle.addObserver(homeViewModel)
        lifecycle.addObserver(bakeryUpsellViewModel)

        // Inside apply, this is the view model, so the method references point at its own select
        // and deselect handlers. Reaching the activity's cartModel needs this@AccountHubActivity.
        cartRewardsViewModel.apply {
            title = "Rewards & Offers"
            // The carousel is built from the cart's reward items in the rewards style and tagged
            // with the tracking id "rewardCarousel".
            setCarousel(
                withTrackingId(
                    buildCarousel(
                        CarouselStyle.rewards,
                        rewardItems(this@AccountHubActivity.cartModel),
                        this::onRewardSelected,
                        this::onRewardDeselected
                    ),
                    "rewardCarousel"
                )
            )
        }
    }

    override fun beforeInAppMessageDisplayed(message: IInAppMessage): InAppMessageOperation {
        // The onboarding points overlay is handled first; other messages fall back to the global config.
        val onboardingMessage = message.findOverlay("onboardingPointsOverlay")
        if(onboardingMessage != null) {
            OnboardingOperations.displayOperation(
                accountRewardsViewModel.overlay,
                onboardingMessage
            )?.let {
                // The overlay's operation is returned only when displayOperation gives a non-null
                // value; a null result falls through to the factory.
                return it
            }
        }

        // When the factory returns null, the elvis operator falls back to the listener interface's
        // default operation.
        return InAppMessageFactory.create(message, globalConfigModel)
            ?: super.beforeInAppMessageDisplayed(message)
    }

    /**
     * The providers nest with the theme outermost, then the toolbar, then the composition locals,
     * so AccountHub can read all of them.
     */
    override fun content(): @Composable () -> Unit = {
        LocalThemeProvider.provides(Destination.ACCOUNT_HUB.smallHeaderTheme) {
            ProvidesToolbarProvider {
                CompositionLocalProvider(
                    I18nLocalizationProvider provides I18nSource.AccountHub,
                    LocalPrimaryHeaderIntroProvider provides PrimaryHeaderIntroProvider(
                        onClicks = rememberModalBottomSheetWithTracking(
                            eventName = "BreadScanRewardCard"
                        ) {
                            // The sheet is the content opened by clicks on the primary header
                            // intro, and those clicks are tracked under the event name
                            // "BreadScanRewardCard".
                            BreadScanRewardsCardSheet()
                        }
                    )
                ) {

                    AccountHub()
                }
            }
        }
    }

    override fun getScreenFlow() = AppUtils.screenFlow(this)

    override fun onBackPressed() {
        // Back presses run an exit animation on the root content view, and super.onBackPressed is
        // not called here.
        animateViewExitRight(findViewById(android.R.id.content))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy stops TrackingManager from holding this activity.
        TrackingManager.getInstance().unregister(this)
    }

    override fun onResume() {
        // Tracking data is rebuilt on every resume. Each optional entry is added only inside let,
        // so a null tier name or account type leaves its key out of the map.
        setScreenTrackingOverrides(
            ScreenTrackingOverrides(
                null,
                data = buildMap {
                    put("cd.appRewardPoints", RewardStoreViewModel.rewardPoints().toString())
                    RewardsModel.information?.pointsDetail?.tierName?.let {
                        put("cd.appMemberTierStatus",
                            it)
                    }
                    rewardStoreViewModel.telnetoAccountManager.accountTypeProvider.accountType()?.text?.let {
                        put("cd.appUserAccountType",
                            it)
                    }
                }
            ))

        super.onResume()
        // Braze shows in-app messages only in an activity registered with its manager, so
        // registration happens on each resume.
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this);
        // When logged in, the home rewards refresh is passed as the completion callback of the
        // cart rewards load. For guests it runs straight away.
        if (telnetoAccountManager.isLoggedIn()) {
            cartRewardsViewModel.load {
                // homeRewardsViewModel is read through value, and its refresh property is a
                // function that invoke calls.
                accountRewardsViewModel.homeRewardsViewModel
                    .value
                    .refresh
                    .invoke()
            }
        } else {
            accountRewardsViewModel.homeRewardsViewModel
                .value
                .refresh
                .invoke()
        }
    }

    /**
     * Refreshing runs the whole resume path again, including super.onResume, Braze registration
     * and the tracking rebuild.
     */
    override fun refresh() = onResume()
}
