/*
 * Renders one of many Compose screens from a single Function2<Composer, Int, Unit> whose invoke
 * switches on caseIndex: indexes 0 through 28 each have their own branch, and every other value
 * goes to the final else branch. Each branch repeats the same skip check, then casts captured to
 * the one type it expects. It passes that object's view models, state or fields to a screen
 * composable. Several branches also register activity-result launchers, install handlers on
 * view-model managers, start LaunchedEffects or add a LiveData observer before drawing. Whoever
 * builds an instance must pair each caseIndex with a captured value of the matching type, because
 * a mismatched value fails at that branch's cast when the content is first composed.
 */
package com.telneto.bread.features.confirmcafe

import address.AddressFormAction
import address.AddressIcons
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.n_2
import androidx.compose.foundation.text.contextmenu.internal.m_2
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billing.BillingHistory
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.adobe.marketing.mobile.internal.util.i
import com.telneto.bread.R
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState
import com.telneto.bread.com.telneto.bread.features.checkout.ObserverFunctionAdapter as ObserverAdapter
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryPromptData
import com.telneto.bread.common.composables.layout.CommonItem
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium as MediumVerticalSpacer
import com.telneto.bread.common.composables.layout.TelnetoScaffold as Scaffold
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall as SmallVerticalSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import androidx.compose.ui.platform.testTag
import com.telneto.bread.common.models.MessageInboxInfo
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionManagementFooter
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawer as SubscriptionDrawerSheet
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscribeDrawerState
import com.telneto.bread.features.cart.rewards.TorsaDexTabTracker as AccountHubAnalyticsClickEvent
import com.telneto.bread.features.cart.rewards.AboutYouTabTracker as AccountHubAnalyticsDetailsEvent
import com.telneto.bread.features.cart.rewards.AddBirthdayTracker as AccountHubAnalyticsErrorEvent
import com.telneto.bread.features.cart.rewards.RewardsTabTracker as AccountHubAnalyticsViewEvent
import com.telneto.bread.views.accounthub.PromoRewardRemoveHandler as CartRewardsRemoveAction
import com.telneto.bread.views.accounthub.PromoRewardAddHandler as CartRewardsSelectAction
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda as ComposablesEventLambda
import com.telneto.bread.features.home.SharedCallback as ActivityActionLambda
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.features.home.rewards.OfferActivationContent
import com.telneto.bread.features.home.rewards.OfferDetailsActivity
import com.telneto.bread.features.home.rewards.OfferNavigationHandler
import com.telneto.bread.features.home.rewards.OfferDetailsLoadingEffect
import com.telneto.bread.features.home.rewards.OfferDetailsStartEffect
import com.telneto.bread.features.home.rewards.OfferSuccessState
import com.telneto.bread.features.home.rewards.RewardsSection as RewardsState
import com.telneto.bread.features.menu.eldavo.landing.DeeplinkFunction as EldaVoActionHandler
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingContent
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingActivity
import com.telneto.bread.features.menu.eldavo.landing.ActivityCallback as EldaVoNavigationHandler
import com.telneto.bread.features.menu.managers.FavoritesManager
import com.telneto.bread.features.menu.managers.ManagersComposables
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.menu.productgrid.DrawerDismissRef as ProductGridDrawerAction
import com.telneto.bread.features.menu.productgrid.ActivityResultRef2 as ProductGridResultHandler
import com.telneto.bread.features.order.incafeordering.InCafeOrderingLandingActivity
import com.telneto.bread.features.order.incafeordering.InCafeOrderingLandingScreen as LandingScreen
import com.telneto.bread.features.pdp.CommonItemContent
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesActivity
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher as PreferencesLambda
import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity
import com.telneto.bread.features.profile.settings.securityPreferences.EventListenerBinder as MessageDismissAction
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.features.profile.settings.securityPreferences.PrivacyToggleHandler as SecurityPreferencesClickAction
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesKt.SecurityPreferencesScreen
import com.telneto.bread.features.profile.settings.securityPreferences.ActivityResultHandler as SecurityPreferencesToggleAction
import com.telneto.bread.features.profile.views.UserPreferencesActivity
import com.telneto.bread.features.profile.views.UpdateStateFunction as UserPreferencesEventHandler
import com.telneto.bread.features.profile.views.BackPressedFunction as UserPreferencesNavigator
import com.telneto.bread.features.resetpassword.ResetPasswordActivity
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel
import com.telneto.bread.network.utils.getOneTimePasscodeContent
import com.telneto.bread.features.cart.rewards.SwitchDispatchLambda as ActivityEventLambda
import com.telneto.bread.views.AddEditAddressState
import com.telneto.bread.views.accounthub.AccountHubLazyProvider as AccountHubAction
import com.telneto.bread.views.accounthub.AccountHubActivity
import com.telneto.bread.views.accounthub.AccountHubActionHandler as AccountHubEventHandler
import com.telneto.bread.views.accounthub.AccountHubRewardsRefresher as AccountHubNavigator
import com.telneto.bread.views.accounthub.AccountHubContent as AccountHubScreen
import com.telneto.bread.views.accounthub.TorsaDexFaqOpener as RewardsRefreshAction
import com.telneto.bread.views.accounthub.BenefitsExpansionToggler as SubscriptionJoinAction
import com.telneto.bread.views.accounthub.AnnualPlanResultHandler as SubscriptionLaunchResultHandler
import com.telneto.bread.views.accounthub.BenefitCtaClickHandler as SubscriptionManageAction
import com.telneto.bread.views.changeorder.ChangeOrder
import com.telneto.bread.views.changeorder.ChangeOrderAction
import com.telneto.bread.views.changeorder.ChangeOrderFinisher
import com.telneto.bread.views.changeorder.ChangeOrderScreen
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import com.telneto.bread.views.mixandmatch.MixAndMatchEventHandler
import com.telneto.bread.views.mixandmatch.MixAndMatchResultHandler
import com.telneto.bread.views.mixandmatch.MixAndMatchScreen
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivity
import com.telneto.bread.views.orderconfirmation.ContentLambda as OrderConfirmationContent
import com.telneto.bread.views.orderconfirmation.OrderRecoverySheetEffect
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusRecoverySheetEffect
import com.telneto.bread.views.orderconfirmation.recovery.OrderHelpActivity
import com.telneto.bread.views.orderconfirmation.recovery.RecoverySelfServeScreen as OrderHelpScreen
import com.stripe.android.camera.p_2
import components.TableCellText
import components.TableFooter
import components.TableHeaderText
import theme.Dimens
import kotlinx.coroutines.flow.asStateFlow
import app.lambdas.ThunkInvoker as ActivityLambda
import com.telneto.bread.common.composables.util.rememberActivityLauncher
import otp.learnmore.OnBackPressedFunction as LearnMoreBackAction
import otp.learnmore.ShowConfirmOtpModalFunction as OtpLearnMoreDoneAction
import otp.learnmore.NotNowClickFunction as OtpLearnMoreLinkAction
import otp.learnmore.TrackEnableTwoStepFunction as TwoFactorAuthAnalyticsAction
import otp.learnmore.CancelFunction as TwoFactorAuthBackAction
import learnmore.TwoFactorAuthLearnMoreScreen
import otp.learnmore.OnResultFunction as TwoFactorAuthLinkAction
import managesubscriptions.ManageSubscriptionsItem
import managesubscriptions.ManageSubscriptionsRow
import app.orderconfirmation.ManageSubscriptionsSection
import app.orderconfirmation.ManageSubscriptionsSectionData
import app.cart.product.ProductCard
import recent.Recent as RecentItem
import app.rewards.RewardModal
import rewardmodal.RewardModalIcons
import rewardmodal.RewardsContent
import rewardsactions.CartRewardsCallbacks
import app.theme.TextStyles

/**
 * Composable content shared by several screens: [caseIndex] selects the screen and
 * [captured] holds the activity, view model or state that the content renders.
 */
class ComposeScreenLambda(val captured: Any?, val caseIndex: Int) : Function2<Composer, Int, Unit> {
    /**
     * The Compose runtime calls this with its composer and the changed bitmask. Each branch
     * applies the same test on its own: changed = 2 gives 2 and 0xb = 2, so the body is skipped if
     * the composer is also skipping. changed = 3 gives 3, and changed = 0 gives 0, so in both of
     * those cases the body runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // caseIndex is fixed when the object is built, so an instance renders the same branch
        // every time. The index is not range-checked: negative values and values above 28 all
        // reach the else branch.
        when (caseIndex) {
            0 -> {
                // Skip the content when nothing has changed since the last composition.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // skipToGroupEnd leaves the slot table as the last composition wrote it, so
                    // nothing below runs and no handlers or effects are registered again.
                    composer.skipToGroupEnd()
                } else {
                    // A captured value of any other type throws ClassCastException here, and so
                    // does null, because the cast target is non-nullable.
                    val activity = captured as ConfirmCafe
                    // The three view models come straight from the activity's properties, and the
                    // screen gets the same instances on every recomposition.
                    ConfirmCafeScreen(activity.confirmCafeViewModel, activity.sheetViewModel, activity.navigationViewModel)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 1 drives the offer-details screen and owns both the activation dialog
                    // flag and the handlers for two view models.
                    val activity = captured as OfferDetailsActivity
                    // collectAsState subscribes to uiState, so each new emission recomposes this
                    // branch with the latest value.
                    val state = activity.offerDetailsViewModel.uiState.collectAsState().value
                    // The dialog flag starts false and is remembered across recompositions. The
                    // start effect receives it, so code outside this branch can switch it.
                    val showDialog = remember { mutableStateOf(false) }
                    // The LaunchedEffect is keyed on Unit, so it starts once when this content
                    // enters composition and is not restarted by later recompositions.
                    LaunchedEffect(Unit, OfferDetailsStartEffect(activity, showDialog, null))
                    // The handler is set again on every recomposition. Each value it receives is
                    // cast to SnackbarResult before OfferNavigationHandler with index 0 gets it,
                    // so any other value type fails inside the handler.
                    activity.offerDetailsViewModel.scopeManager.setHandler { OfferNavigationHandler(activity, 0)(it as com.telneto.bread.common.composables.managers.SnackbarResult) }
                    // This handler works the same way but uses index 1, on the rewards view
                    // model's navigation manager rather than the offer view model's scope manager.
                    activity.rewardsViewModel.navigationManager.setHandler { OfferNavigationHandler(activity, 1)(it as com.telneto.bread.common.composables.managers.SnackbarResult) }
                    // A ContentState only launches the loading effect and draws nothing from the
                    // state. Every other state, including OfferSuccessState, is drawn by
                    // OfferDetailsContent along with the view model's actions.
                    if (state is RewardsState.ContentState) {
                        // Keyed on Unit like the start effect, so this one also launches once, in
                        // the first composition that reaches this line.
                        LaunchedEffect(Unit, OfferDetailsLoadingEffect(activity, null))
                    } else {
                        activity.OfferDetailsContent(state, activity.offerDetailsViewModel.actions)
                    }
                    // The dialog appears only when the flag is set, the state is an
                    // OfferSuccessState and its activationData is non-null. In any other case
                    // nothing is drawn, even with the flag on.
                    if (showDialog.value) {
                        // The safe cast yields null for any state that is not an
                        // OfferSuccessState, and that null falls through the check below.
                        val offer = (state as? OfferSuccessState)?.activationData
                        if (offer != null) {
                            // The cast only changes the MutableState's type parameter so it can be
                            // passed on. remember keeps one dismiss callback across recompositions
                            // instead of building a new one each time.
                            @Suppress("UNCHECKED_CAST")
                            val onDismiss = remember { n_2(showDialog as androidx.compose.runtime.MutableState<Any?>, 6) }
                            // The trailing lambda invokes the remembered callback, so the
                            // activation screen always dismisses through the same instance.
                            OfferActivationContent.ActivationScreen(offer) { onDismiss() }
                        }
                    }
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 2 hands the landing content the uiState object itself rather than a
                    // collected value, so any reads happen inside the content.
                    val activity = captured as EldaVoLandingActivity
                    val uiState = activity.viewModel.uiState
                    // Index 1 selects which navigation behaviour EldaVoNavigationHandler applies
                    // for this activity.
                    val onNavigate = EldaVoNavigationHandler(activity, 1)
                    val viewModel = activity.viewModel
                    // The content object is built with the state, the navigation handler and a
                    // deeplink handler bound to the view model, and it is invoked inside a Column
                    // receiver.
                    Column { with(EldaVoLandingContent(uiState, onNavigate, EldaVoActionHandler(viewModel))) { invoke() } }
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the isVisible flag is read from the favorites manager's view state, and
                    // it becomes the Crossfade target.
                    val isVisible = (captured as FavoritesManager).viewState.value.isVisible
                    // Crossfade animates between the content for true and for false. A
                    // dampingRatio of 0.2, well below 1, makes the spring overshoot before
                    // settling, and a stiffness of 200 sets how quickly it moves.
                    Crossfade(
                        targetState = isVisible,
                        animationSpec = spring(dampingRatio = 0.2f, stiffness = 200f),
                        content = ManagersComposables.favoriteIconContent
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet starts hidden, and skipHalfExpanded = true makes it move only
                    // between hidden and fully expanded. It is created outside the Box so the
                    // scaffold content and the drawer share the same state.
                    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                    // In the Box the drawer is drawn after the Scaffold, so it sits on top of the
                    // grid content.
                    Box(Modifier.fillMaxSize()) {
                        val activity = captured as ProductGridActivity
                        // The scaffold body is remembered under a fixed key and tracked, so it is
                        // reused across recompositions. Index 14 selects the grid content, which
                        // receives the activity and the shared sheet state.
                        Scaffold(
                            content = rememberComposableLambda(-596355145, true, ScreenContentLambda(14, activity, sheetState))
                        )
                        // A null drawer state means no subscription drawer is requested. Any
                        // non-null value is shown below.
                        val drawer = activity.subscriptionDrawersViewModel.drawerPresenter.drawerState.collectAsState<SubscribeDrawerState?>().value
                        // The launcher is registered during composition, and its results go to
                        // ProductGridResultHandler, which is bound to the subscription drawers
                        // view model.
                        val launcher = rememberLauncherForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            ProductGridResultHandler(activity.subscriptionDrawersViewModel)
                        )
                        // The navigation handler gets the launcher, which is why the launcher must
                        // be registered first. The handler is installed again on every
                        // recomposition.
                        activity.subscriptionDrawersViewModel.navigationChannel.setHandler(ActivityEventLambda(11, activity, launcher))
                        if (drawer != null) {
                            // The drawer is given the shared sheet state, the current drawer
                            // state, null for its third argument and a dismiss action bound to the
                            // same view model.
                            SubscriptionDrawerSheet(
                                sheetState,
                                drawer,
                                null,
                                ProductGridDrawerAction(activity.subscriptionDrawersViewModel)
                            )
                        }
                    }
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the only branch whose cast accepts null. In that case the safe call
                    // passes a null copy text on.
                    val messageInboxInfo = captured as MessageInboxInfo?
                    k_2.g(messageInboxInfo?.emptyStateCopyText)
                }
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The activity's uiState value is read once per composition. Back presses go
                    // to the activity's own onBackPressed.
                    val activity = captured as InCafeOrderingLandingActivity
                    LandingScreen(activity.viewModel.uiState.value, activity::onBackPressed)
                }
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This fails if captured is not a CommonItem.
                    CommonItemContent(captured as CommonItem)
                }
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The screen gets the collected preferences state plus a callback.
                    val activity = captured as CommunicationPreferencesActivity
                    // The callback builds a fresh ActivityActionLambda with index 17 on each call
                    // and invokes it immediately.
                    activity.ComposeScreen(
                        activity.viewModel.uiState.collectAsState().value,
                        { ActivityActionLambda(activity, 17)() }
                    )
                }
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 9 takes every argument from the activity's single view model.
                    val activity = captured as SecurityPreferencesActivity
                    // The composer and a changed value of 0 are passed explicitly. The final
                    // string is a prefix that depends on login state: a logged-in account gets
                    // "data_sharing_toggle_" and a guest gets "guest_data_sharing_toggle_". The
                    // check is made again on each recomposition.
                    SecurityPreferencesScreen(
                        activity.viewModel.uiState.value,
                        SecurityPreferencesToggleAction(activity.viewModel),
                        SecurityPreferencesClickAction(activity.viewModel),
                        MessageDismissAction(activity.viewModel.modalManager),
                        CartRefreshAction(ActivityActionLambda(activity, 18), 2),
                        activity.viewModel.globalConfigModel.dataPrivacyContent,
                        activity.viewModel.globalConfigModel.isDataPrivacyOptOutEnabled,
                        if (activity.viewModel.telnetoAccountManager.isLoggedIn()) "data_sharing_toggle_" else "guest_data_sharing_toggle_",
                        composer,
                        0
                    )
                }
            }
            10 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same view model feeds both the screen and the event handler built from
                    // it. Back navigation is bound to the activity.
                    val activity = captured as UserPreferencesActivity
                    val viewModel = activity.viewModel
                    val onEvent = UserPreferencesEventHandler(activity.viewModel)
                    i_2.H(viewModel, UserPreferencesNavigator(activity), onEvent)
                }
            }
            11 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured email state supplies the click action, so tapping the text
                    // calls its openEmail.
                    val emailSentState = captured as EmailSentState
                    // clickableWithInteraction attaches emailSentState.openEmail as the click
                    // handler of the text.
                    val modifier = Modifier.clickableWithInteraction(onClick = emailSentState.openEmail)
                    Text(stringResource(R.string.contact_support), modifier, style = TextStyles.bodyLink)
                }
            }
            12 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The State object itself, not its value, is passed into the themed content,
                    // so the state is read inside that lambda and only that lambda recomposes when
                    // the state changes.
                    val activity = captured as ResetPasswordActivity
                    val state = activity.viewModel.uiStateFlow.collectAsState()
                    // The themed content is remembered under a fixed key, so MaterialTheme gets
                    // the same lambda instance across recompositions.
                    MaterialTheme(content = rememberComposableLambda(-798780079, true, z0_2(18, state, activity)))
                }
            }
            13 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ResetPasswordViewModel).formState.renderSteps()
                }
            }
            14 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This reads the UriHandler from the current composition, so it must stay
                    // inside a composable. Link-opening handlers below capture it.
                    val uriHandler = LocalUriHandler.current
                    val activity = captured as AccountHubActivity
                    // The navigator handler and the event listeners below are installed again on
                    // every recomposition, each one bound to this activity.
                    activity.accountRewardsViewModel.navigator.setHandler(ActivityEventLambda(3, activity, uriHandler))
                    // Index 1 and, below, indexes 2 and 3 pick separate behaviours of
                    // AccountHubEventHandler for this activity.
                    activity.cartRewardsViewModel.eventChannelManager.onEvent(AccountHubEventHandler(activity, 1))
                    // The launcher must exist before the account manager handler is set, because
                    // that handler captures it together with the UriHandler.
                    val launcher = rememberActivityLauncher(
                        ActivityResultContracts.StartActivityForResult(),
                        SubscriptionLaunchResultHandler(activity.subscriptionLandingViewModel)
                    )
                    activity.subscriptionLandingViewModel.accountManager
                        .setHandler { ComposablesEventLambda(activity, 12, launcher, uriHandler)(it) }
                    activity.subscriptionLandingViewModel.eventManager.onEvent(AccountHubEventHandler(activity, 2))
                    // Keyed on activity, the observer is added once and stays registered until
                    // this content leaves composition or the activity instance changes.
                    DisposableEffect(activity) {
                        // The adapter is held in a val so that onDispose removes the same instance
                        // that was added. A new adapter would not match the registered observer.
                        val observer = ObserverAdapter(PreferencesLambda(20))
                        // Passing the activity as the lifecycle owner also limits delivery to
                        // while the activity is active.
                        activity.homeViewModel.activityEvents.observe(activity, observer)
                        onDispose { activity.homeViewModel.activityEvents.removeObserver(observer) }
                    }
                    // Only the reward store state is collected as a subscription here. The other
                    // states are read as plain current values.
                    val rewardStoreState = activity.rewardStoreViewModel.uiStateFlow.collectAsState().value
                    val rewardsPoints = activity.accountRewardsViewModel.getViewState()
                    val subscriptionState = activity.subscriptionLandingViewModel.landingState.value
                    val cartRewardsViewModel = activity.cartRewardsViewModel
                    // The first two callbacks act on the cart rewards view model. The four
                    // analytics callbacks all share that view model's consumerAnalytics (the account hub trackers).
                    val cartRewardsCallbacks = CartRewardsCallbacks(
                        CartRewardsSelectAction(cartRewardsViewModel),
                        CartRewardsRemoveAction(cartRewardsViewModel),
                        AccountHubAnalyticsViewEvent(cartRewardsViewModel.consumerAnalytics),
                        AccountHubAnalyticsClickEvent(cartRewardsViewModel.consumerAnalytics),
                        AccountHubAnalyticsDetailsEvent(cartRewardsViewModel.consumerAnalytics),
                        AccountHubAnalyticsErrorEvent(cartRewardsViewModel.consumerAnalytics)
                    )
                    val screenCartRewardsViewModel = activity.cartRewardsViewModel
                    val bakeryUpsellDrawerViewModel = activity.bakeryUpsellDrawerViewModel
                    val navigator = AccountHubNavigator(activity)
                    val aboutYouState = activity.aboutYouViewModel.viewState.value
                    // The cast requires dateSelectionFlow to be a MutableStateFlow. Any other flow
                    // type fails at this line.
                    val aboutYouInput = activity.aboutYouViewModel.dateSelectionFlow as kotlinx.coroutines.flow.MutableStateFlow<*>
                    val rewardStoreEvents = activity.rewardStoreViewModel.sheetEventFlow
                    val membershipState = activity.subscriptionLandingViewModel.heroState.value
                    val isLoggedIn = activity.telnetoAccountManager.isLoggedIn()
                    val onRewardsRefresh = RewardsRefreshAction(activity.accountRewardsViewModel)
                    val onJoin = SubscriptionJoinAction(activity.subscriptionLandingViewModel)
                    val onManage = SubscriptionManageAction(activity.subscriptionLandingViewModel)
                    // Arguments are positional, so their order must match the constructor. The
                    // constructed object is invoked right away with the trailing ().
                    // AccountHubAction indexes 3 to 6 are distinct callbacks for the same
                    // activity.
                    AccountHubScreen(
                        rewardsPoints,
                        subscriptionState,
                        activity.homeViewModel.homeRewardsState,
                        screenCartRewardsViewModel,
                        bakeryUpsellDrawerViewModel,
                        navigator,
                        aboutYouState,
                        aboutYouInput,
                        rewardStoreState,
                        rewardStoreEvents,
                        AccountHubAction(activity, 3),
                        AccountHubAction(activity, 4),
                        membershipState,
                        onJoin,
                        onManage,
                        AccountHubEventHandler(activity, 3),
                        isLoggedIn,
                        AccountHubAction(activity, 5),
                        onRewardsRefresh,
                        AccountHubAction(activity, 6)
                    )()
                }
            }
            15 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as ChangeOrder
                    // The screen gets the view model, a ChangeOrderAction with index 2 and a
                    // finisher, all bound to the activity.
                    ChangeOrderScreen(activity.viewModel, ChangeOrderAction(activity, 2), ChangeOrderFinisher(activity))
                }
            }
            16 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val menuCategoryActivity = captured as MenuCategoryActivity
                    // The scaffold body is remembered under a fixed key, and index 25 selects the
                    // content built around the menu category activity.
                    Scaffold(content = rememberComposableLambda(-982814187, true, m_2(menuCategoryActivity, 25)))
                }
            }
            17 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contract = ActivityResultContracts.StartActivityForResult()
                    val activity = captured as MixAndMatchActivity
                    // viewModel.value is read again on each use below. The result handler binds to
                    // the instance read at this point.
                    val launcher = rememberActivityLauncher(contract, com.telneto.bread.views.mixandmatch.ActivityResultHandler(activity.viewModel.value))
                    // The navigator handler is installed again on each recomposition.
                    activity.viewModel.value.navigator.setHandler(MixAndMatchEventHandler(activity, 0))
                    // The event logger's handler captures the launcher created above, so the
                    // launcher must be registered first.
                    activity.viewModel.value.eventLogger.onEvent(ActivityEventLambda(6, activity, launcher))
                    // MixAndMatchResultHandler with index 0 is the screen's callback.
                    MixAndMatchScreen(activity.viewModel.value, MixAndMatchResultHandler(activity, 0))
                }
            }
            18 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as OrderConfirmationActivity
                    // asStateFlow gives a read-only view of the same flow, and collecting it
                    // recomposes this branch on each emission.
                    val orderState = activity.viewModel.uiState.asStateFlow().collectAsState().value
                    // The selected status tab travels in the order state.
                    val statusIndex = orderState.selectedTabIndex
                    // The remembered content lambda ignores its parameters and calls
                    // OrderConfirmationContent with null, so the state and tab index it uses are
                    // the ones captured at this composition.
                    Scaffold(
                        content = rememberComposableLambda(
                            1146595493,
                            true,
                            { _: Any?, _: Composer, _: Int -> OrderConfirmationContent(orderState, statusIndex, activity)(null) }
                        )
                    )
                    val recoveryState = activity.viewModel.recoveryState.collectAsState()
                    // This sheet state is shared by the recovery effect and the recovery sheet, so
                    // the effect can show or hide the same sheet that is drawn below.
                    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                    // The effect is keyed on Unit and starts only once, in the first composition.
                    LaunchedEffect(Unit, OrderRecoverySheetEffect(activity, sheetState, null))
                    // Any recovery value that is not RecoveryPromptData, including null, draws no
                    // sheet.
                    val recoveryPrompt = recoveryState.value as? RecoveryPromptData
                    if (recoveryPrompt != null) {
                        g_2.i(recoveryPrompt, sheetState)
                    }
                }
            }
            19 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This fails if captured is not ManageSubscriptionsSectionData.
                    ManageSubscriptionsSection(captured as ManageSubscriptionsSectionData)
                }
            }
            20 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as OrderStatusActivity
                    // This repeats the recovery-sheet pattern of branch 18 without the scaffold,
                    // using OrderStatusRecoverySheetEffect in place of the confirmation screen's
                    // effect.
                    val recoveryState = activity.viewModel.recoveryState.collectAsState()
                    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                    LaunchedEffect(Unit, OrderStatusRecoverySheetEffect(activity, sheetState, null))
                    val recoveryPrompt = recoveryState.value as? RecoveryPromptData
                    // Only RecoveryPromptData produces a sheet. Every other value leaves this
                    // branch drawing nothing.
                    if (recoveryPrompt != null) {
                        g_2.i(recoveryPrompt, sheetState)
                    }
                }
            }
            21 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as OrderHelpActivity
                    val viewModel = activity.viewModel
                    // All four callbacks are method references. Back goes to the activity, and
                    // map, phone and customer-care link taps go to the view model.
                    OrderHelpScreen(
                        activity::onBackPressed,
                        viewModel::onMapPressed,
                        viewModel::onPhonePressed,
                        viewModel::onCustomerCareLinkTapped
                    )
                }
            }
            22 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch 22 lays out the billing history as a two-column table under its
                    // title.
                    val history = captured as BillingHistory
                    Column(Modifier.fillMaxWidth()) {
                        h_2.s(text = history.title)
                        Column(Modifier.fillMaxWidth().padding(Dimens.contentPadding)) {
                            // The header row puts the date and amount labels at opposite edges,
                            // and the data rows below use the same SpaceBetween arrangement so
                            // their columns line up.
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                TableHeaderText(stringResource(R.string.date))
                                TableHeaderText(stringResource(R.string.amount))
                            }
                            g_2.l()
                            SmallVerticalSpacer()
                            // Each row repeats the header's layout and is followed by the same
                            // separator call and small spacer. With no rows, only the header, a
                            // medium spacer and the total are drawn.
                            for (row in history.rows) {
                                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                    TableCellText(row.date)
                                    TableCellText(row.amount)
                                }
                                g_2.l()
                                SmallVerticalSpacer()
                            }
                            MediumVerticalSpacer()
                            // The total is centred, with history.total supplying both its label
                            // and its amount.
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                                TableFooter(history.total.label, history.total.amount)
                            }
                        }
                    }
                    // The footer is outside the table Column, so it is placed by whatever layout
                    // hosts this content.
                    SubscriptionManagementFooter()
                }
            }
            23 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val addEditAddressState = captured as AddEditAddressState
                    // The test tag "delete_action" lets UI tests find this button. The click runs
                    // AddressFormAction with index 2 on the address state.
                    IconButton(
                        onClick = AddressFormAction(addEditAddressState, 2),
                        modifier = Modifier.testTag("delete_action"),
                        content = AddressIcons.deleteIcon
                    )
                }
            }
            24 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast to State<Float> is unchecked. A State holding another type passes
                    // this line and only fails when value is read as Float on the next line.
                    @Suppress("UNCHECKED_CAST")
                    val alphaState = captured as State<Float>
                    // The state's value becomes the image alpha, so a changing State<Float> fades
                    // the arrow without rebuilding the image.
                    Image(painterResource(R.drawable.green_forward), "", Modifier.alpha(alphaState.value))
                }
            }
            25 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = captured as ManageSubscriptionsItem
                    // The row gets the item's value first and its label second.
                    ManageSubscriptionsRow(item.value, item.label)
                }
            }
            26 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val otpLearnMoreActivity = captured as OTPLearnMoreActivity
                    // The passcode content may be null, and then a null learnMore is passed on.
                    val oneTimePasscodeContent = otpLearnMoreActivity.globalConfigModel.getOneTimePasscodeContent()
                    // Back goes through the activity's OnBackPressedDispatcher rather than
                    // directly to the activity.
                    p_2.c(
                        oneTimePasscodeContent?.learnMore,
                        OtpLearnMoreLinkAction(otpLearnMoreActivity),
                        LearnMoreBackAction(otpLearnMoreActivity.onBackPressedDispatcher),
                        OtpLearnMoreDoneAction(otpLearnMoreActivity)
                    )
                }
            }
            27 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val twoFactorAuthLearnMoreActivity = captured as TwoFactorAuthLearnMoreActivity
                    val onBack = TwoFactorAuthBackAction(twoFactorAuthLearnMoreActivity)
                    // A null phone collection becomes an empty list, so the screen always gets a
                    // non-null list.
                    val phones = twoFactorAuthLearnMoreActivity.phoneCollection?.phones ?: emptyList()
                    val onAnalytics = TwoFactorAuthAnalyticsAction(twoFactorAuthLearnMoreActivity.twoFactorAuthAnalyticsLearnMore)
                    val onLink = TwoFactorAuthLinkAction(twoFactorAuthLearnMoreActivity)
                    // ActivityLambda with index 12 is a callback bound to the activity, passed
                    // between the phones and the back action.
                    TwoFactorAuthLearnMoreScreen(
                        phones,
                        ActivityLambda(twoFactorAuthLearnMoreActivity, 12),
                        onBack,
                        onAnalytics,
                        onLink
                    )
                }
            }
            28 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This fails if captured is not a Recent item.
                    ProductCard(captured as RecentItem)
                }
            }
            else -> {
                // This branch handles every index outside 0 to 28 and expects a RewardsContent.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rewardsContent = captured as RewardsContent
                    // The fixed 400 dp height bounds the reward modal.
                    Box(Modifier.height(400.dp)) {
                        RewardModal(rewardsContent)
                    }
                    // The close button sits in its own full-width Column, aligned to the end,
                    // after the modal. It calls rewardsContent.onClose.
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                        IconButton(onClick = rewardsContent.onClose, content = RewardModalIcons.closeIcon)
                    }
                }
            }
        }
    }
}
