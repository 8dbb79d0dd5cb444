/*
 * Hosts the account hub screen, which it builds from a set of activity-scoped view models that are
 * created lazily on first access. onCreate registers the Braze listener, adds two view models as
 * lifecycle observers and fills the cart rewards carousel, and ActivityContent then passes
 * view-model state and handlers into AccountHubContent. On each resume the activity sets
 * screen-tracking extras, registers for in-app messages and reloads the landing page. It then
 * either loads rewards or fills and shows the sign-in drawer, and finishLoginFlow reruns that
 * whole resume path.
 */
package com.telneto.bread.views.accounthub

import androidx.compose.ui.platform.LocalUriHandler
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda
import analytics2.ScreenTrackingOverrides
import android.os.Bundle
import android.view.View
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.activity.result.contract.ActivityResultContracts
import com.telneto.bread.common.composables.util.rememberActivityLauncher
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import kotlinx.coroutines.flow.MutableStateFlow
import app.cart.utils.CartHelper
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.views.bottomNav.G
import com.telneto.bread.common.views.bottomNav.BaseTabNavigationViewModel
import com.telneto.bread.common.views.bottomNav.BottomNavViewModelFactory
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.com.telneto.bread.features.filterRewardsByPage
import com.telneto.bread.com.telneto.bread.features.toCartRewards
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewModel
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModel
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModelFactory
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.feature__subscriptions.screens.landing.LandingViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.HomeViewModel
import com.telneto.bread.network.models.RewardsModel
import com.stripe.android.camera.t
import app.inject.handleUpsellMessage

/**
 * Acts as Nav Host for AccountHub and associated views.
 */
class AccountHubActivity : BaseLoginActivity(),
    IInAppMessageManagerListener {

    /**
     * The CartRewardsViewModel tied to the Lifecycle of this Activity.
     */
    /** The bottom-nav view model (no tabs of its own here); AccountHubActionHandler shows or hides the bar through it. */
    val baseTabViewModelLazy: Lazy<BaseTabNavigationViewModel> =
        viewModels { BottomNavViewModelFactory(MutableStateFlow(listOf())) }
    val cartRewardsViewModel: RewardsCartViewModel by viewModels()
    val subscriptionLandingViewModel: LandingViewModel by viewModels()
    val accountRewardsViewModel: RewardsViewModel by viewModels {
        // The factory lambda runs on the first access of accountRewardsViewModel. Reading
        // cartRewardsViewModel there creates the cart view model first, if it does not exist yet,
        // so both share this activity's scope.
        RewardsViewModelFactory(cartRewardsViewModel, 0)
    }
    val rewardStoreViewModel: RewardStoreViewModel by viewModels()
    val bakeryUpsellDrawerViewModel: BakeryUpsellViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels {
        // intent.extras is read only when the factory first runs, which happens at the addObserver
        // call in onCreate.
        androidx.navigation.k_2(this, intent.extras)
    }
    val aboutYouViewModel: AboutYouViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // Android calls this overload only for activities declared persistable; the one-argument
        // onCreate also sets the Braze listener.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    override fun getNavItems() = G(this)

    /**
     * super.onCreate runs first so the base activity is set up before the listener, the observers
     * and the cart view model are touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)

        k_2.O(this) {
            animateViewExitRight(findViewById<View>(android.R.id.content))
        }

        // This first access creates both view models, and from then on they get this activity's
        // lifecycle events.
        lifecycle.addObserver(homeViewModel)
        lifecycle.addObserver(bakeryUpsellDrawerViewModel)

        // Inside apply, `this` is the cart view model, so the add and remove handlers wrap it and
        // receive each reward's promoCode. The carousel gets the limited-time cards, converted
        // using the cart's special promo code, then cut down to those for page "rewardCarousel".
        cartRewardsViewModel.apply {
            screenName = "Rewards & Offers"
            selectedOrderItems = (
                OffersCardsRepository.ltoCards.toCartRewards(
                        CartHelper.specialPromoCode(this@AccountHubActivity.cartModel),
                        { PromoRewardAddHandler(this)(it.promoCode) },
                        { PromoRewardRemoveHandler(this)(it.promoCode) },
                    ).filterRewardsByPage("rewardCarousel")
            )
        }
    }

    /**
     * Returns a lambda, so ActivityContent runs only when the base class composes it.
     */
    override fun screenContent(): @Composable () -> Unit = { ActivityContent() }

    /**
     * The account hub: its rewards, offers, reward store, about-you and subscription sections, with
     * this screen's view models' state and its actions.
     */
    @Composable
    private fun ActivityContent() {
        // The rewards section's pages (missed visit, how it works, start order) open from this screen.
        accountRewardsViewModel.navigator.setHandler(SwitchDispatchLambda(3, this, LocalUriHandler.current))
        // The Sip Club tab's landing opens its pages from here and shows the sign-in drawer, as the compiled content does.
        val landingLauncher = rememberActivityLauncher(ActivityResultContracts.StartActivityForResult(), AnnualPlanResultHandler(subscriptionLandingViewModel))
        // Read in composition because a CompositionLocal can only be read inside a composable.
        val uriHandler = LocalUriHandler.current
        // This is not remembered, so every recomposition sets the handler again, capturing the
        // current launcher and URI handler.
        subscriptionLandingViewModel.accountManager.setHandler { ConfirmCafeLambda(this, 12, landingLauncher, uriHandler)(it) }
        // Keyed on the landing view model, this registration runs once while the view model stays
        // the same, not on every recomposition.
        remember(subscriptionLandingViewModel) { subscriptionLandingViewModel.eventManager.onEvent(AccountHubActionHandler(this, 2)) }
        // AccountHubContent returns a composable that is invoked at once. The reward store state
        // goes through collectAsState, so its changes recompose this screen. The birthday picker
        // cast throws ClassCastException at runtime unless dateSelectionFlow is a
        // MutableStateFlow. The TorsaDex section is shown only when the subscriptions model
        // reports an active subscription.
        AccountHubContent(
            rewardsAndOffersViewState = accountRewardsViewModel.getViewState(),
            subscriptionsLandingData = subscriptionLandingViewModel.landingState.value,
            homeViewModelRewardsState = homeViewModel.homeRewardsState,
            cartRewardsViewModel = cartRewardsViewModel,
            bakeryUpsellViewModel = bakeryUpsellDrawerViewModel,
            refreshRewardsView = AccountHubRewardsRefresher(this),
            aboutYouState = aboutYouViewModel.viewState.value,
            birthdayPickerViewState = aboutYouViewModel.dateSelectionFlow as MutableStateFlow<*>,
            rewardStoreState = rewardStoreViewModel.uiStateFlow.collectAsState().value,
            rewardStoreEvents = rewardStoreViewModel.sheetEventFlow,
            onRewardStoreCtaTap = AccountHubLazyProvider(this, 3),
            trackViewRewardsOverlay = AccountHubLazyProvider(this, 4),
            torsaDexLandingState = subscriptionLandingViewModel.heroState.value,
            onToggleBenefitsExpand = BenefitsExpansionToggler(subscriptionLandingViewModel),
            onBenefitCtaClick = BenefitCtaClickHandler(subscriptionLandingViewModel),
            benefitsState = AccountHubActionHandler(this, 3),
            showTorsaDex = subscriptionsModel.hasActiveSubscription(),
            signInAction = AccountHubLazyProvider(this, 5),
            onFaqClick = TorsaDexFaqOpener(accountRewardsViewModel),
            onSelectPlanClick = AccountHubLazyProvider(this, 6)
        )()
    }


    /**
     * The checks run in order, and the first one that decides the outcome wins. If i_2.P fails,
     * the message is discarded. Next comes the onboarding points overlay model, if t returns an
     * operation for it, and then the upsell handling. Otherwise the interface's default result is
     * returned.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        if (!i_2.P(this)) {
            return InAppMessageOperation.DISCARD
        }
        val messageModel = i_2.d0(inAppMessage, "onboardingPointsOverlay")
        if (messageModel != null) {
            t(accountRewardsViewModel.navigator, messageModel)?.let { return it }
        }
        inAppMessage.handleUpsellMessage(globalConfigModel)?.let { return it }
        // The qualified super picks IInAppMessageManagerListener's default implementation
        // explicitly.
        return super<IInAppMessageManagerListener>.beforeInAppMessageDisplayed(inAppMessage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity after the base class has torn down.
        EnforcerProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        // The overrides are assigned before super.onResume(), so they are already in place when
        // the base class's resume logic runs.
        screenTrackingOverrides = (rewardStoreViewModel.run {
            // For example, a balance of 1250 becomes "1250", and a missing balance or missing
            // points details becomes "0".
            val extraMap = mutableMapOf("cd.appRewardPoints" to (RewardsModel.information?.pointsDetail?.currentPointsBalance ?: 0).toString())
            // The tier and account-type keys are added only when their values are non-null, so the
            // map holds one to three entries.
            RewardsModel.information?.pointsDetail?.tierName?.let {
                extraMap["cd.appMemberTierStatus"] = it
            }
            telnetoAccountManager.accountStore.getAccountType()?.text?.let {
                extraMap["cd.appUserAccountType"] = it
            }
            ScreenTrackingOverrides(null, extraMap)
        })
        super.onResume()
        // Registration happens on every resume, which includes the extra call that finishLoginFlow
        // makes.
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        subscriptionLandingViewModel.requestPageLoad()
        if(telnetoAccountManager.isLoggedIn()){
            // Here `this` is the activity, so the refresher redraws this screen once the rewards
            // have loaded.
            cartRewardsViewModel.loadRewards { AccountHubRewardsRefresher(this).invoke() }
        } else {
            // loadSignInDrawer must run before showSignInDrawer, because it fills the texts and
            // intents the drawer uses.
            loadSignInDrawer()
            showSignInDrawer()
        }

    }

    /**
     * Calling onResume directly repeats the tracking, the Braze registration and the page load.
     * After a successful login it takes the logged-in branch and loads rewards.
     */
    override fun finishLoginFlow() {
        onResume()
    }

    companion object {
        /**
         * A convenience method to consolidate sign-in drawer comprehension.
         */
        fun AccountHubActivity.loadSignInDrawer() {
            val signInEmail = subscriptionLandingViewModel.getSubscriptionLoginDrawer()?.signInHeader
            val signInPassword =  subscriptionLandingViewModel.getSubscriptionLoginDrawer()?.description
            this.signInEmail = signInEmail
            this.signInPassword = signInPassword
            val signUpEmail =  subscriptionLandingViewModel.getSubscriptionLoginDrawer()?.signUpHeader
            this.signUpEmail = signUpEmail
            // Cleared so that no sign-up value from an earlier call carries over.
            signUpPassword = null
            signInIntent = subscriptionLandingViewModel.buildSignInNavigation().getIntent(this)
            signUpIntent = subscriptionLandingViewModel.buildSignUpNavigation().getIntent(this)
            // This flag lives on BaseLoginActivity rather than on this instance, so clearing it
            // affects every login activity that reads it.
            BaseLoginActivity.showPostRegistration = false
        }

        /**
         * Default value constant.
         */
        const val DEFAULT_VALUE = 0
    }
}
