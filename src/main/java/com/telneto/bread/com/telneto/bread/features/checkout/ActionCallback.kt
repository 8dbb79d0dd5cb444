/*
 * Runs one of many UI actions behind a single no-argument callback. Each instance holds an action
 * id and two captured objects, and invoke casts those objects to the types that id expects and
 * runs the matching work. The cases cover tip selection, ingredient taps, rewards, subscriptions,
 * cafe search, the cart promo code and adding to the cart. Some cases call straight through, while
 * others launch a coroutine or hand work to a manager's start method through ExecuteParams, so
 * their effect arrives after invoke returns. The id and the two objects must match, since a wrong
 * pairing fails at the cast with a ClassCastException.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.z1_2
import analytics2.AnalyticsTracker
import app.cart.utils.CartHelper
import app.challenge.ChallengeData
import app.orderui.ComposeUtils
import app.ui.text.CallbackInvoker
import com.appsflyer.AppsFlyerLib
import com.telneto.bread.features.cart.CartCallbacks
import com.telneto.bread.features.cart.CartClickHandler
import com.telneto.bread.features.cart.CartItemSetFetcher
import com.telneto.bread.features.cart.CartViewModel
import com.telneto.bread.features.cart.ApplyPromoCodeLambda
import com.telneto.bread.features.cart.addToCartHelper.addCartItemsSuspendAction
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.cart.addToCartHelper.ToCustomize
import com.telneto.bread.com.telneto.bread.features.customizations.IncludedIngredientCardTapRef
import com.telneto.bread.com.telneto.bread.features.customizations.ProductComponentView
import com.telneto.bread.com.telneto.bread.features.customizations.RemoveIncludedIngredientRef
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubStringCallback
import com.telneto.bread.com.telneto.bread.views.accounthub.scrollToLastItemTask
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModel
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardSections
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RedeemRewardLambda
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.OrderRecoveryViewModel
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.composables.layout.LayoutCallbacks
import com.telneto.bread.common.composables.managers.ActivityIntentState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.common.models.CancellationReward
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.RecoveryContent
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SurveyContent
import com.telneto.bread.common.models.points.PointsStoreRow
import com.telneto.bread.common.models.points.RewardsScreenFooter
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.common.views.bottomNav.NavItemClickHandler
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerData
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerViewModel
import com.telneto.bread.feature__subscriptions.screens.registration.dynamicPricingCoroutine
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationActionHandler
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel
import com.telneto.bread.feature__subscriptions.screens.registration.views.StartSubscriptionPressHandler
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscribeDrawerState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel2
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.UpdateDrawerState
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.FilterPickupType
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchFilter
import com.telneto.bread.views.MissedVisitActivity
import java.math.BigDecimal
import java.util.ArrayList
import androidx.compose.ui.text.AnnotatedString as PriceText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A no-argument callback whose work is chosen by [actionId] and runs on the captured [target] and [argument].
 */
class ActionCallback(
    val actionId: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Unit {

    /**
     * Builds an id 4 instance, so calling it passes the "Got it CTA" label and the challenge's
     * analytics attributes to the function.
     */
    constructor(
        function: Function2<String, Map<String, Any?>, Unit>,
        challengeData: RewardItem,
    ) : this(4, function, challengeData)

    /**
     * The suppression covers the casts to generic function types such as Function2 and (Placard)
     * -> Unit, whose type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // No branch checks types before casting target and argument. Ids 0 to 28 each have their
        // own branch, and any other id, negatives included, falls to the last branch, which
        // expects an AddToCartHelper and a CartItem.
        when (actionId) {
            0 -> {
                val callback = target as ItemClickHandler
                val tipOption = argument as TipOptionData
                callback.invoke(tipOption)
            }

            1 -> {
                val viewModel = target as TipOptionsViewModel
                val tip = argument as BigDecimal
                // Only a cart tip above zero selects a tip option, and then the last available
                // option gets the formatted captured amount. A cart tip of 0 or less clears the
                // selection with index -1 and no text.
                if (CartHelper.getTip(viewModel.cartModel).compareTo(BigDecimal.ZERO) > 0) {
                    viewModel.selectTipOption(viewModel.availableTipOptions().lastIndex, with(TipOptionsViewModel) { tip.formatDollarAmount() })
                } else {
                    viewModel.selectTipOption(-1, null)
                }
            }

            2 -> {
                val callback = target as IncludedIngredientCardTapRef
                val component = argument as ProductComponentView
                callback.invoke(component)
            }

            3 -> {
                val callback = target as RemoveIncludedIngredientRef
                val component = argument as ProductComponentView
                callback.invoke(component)
            }

            4 -> {
                val callback = target as Function2<String, Map<String, Any?>, Unit>
                val challengeData = argument as RewardItem
                callback.invoke("Got it CTA", challengeData.analyticsAttributes())
            }

            5 -> {
                val order = target as (Placard) -> Unit
                val placard = argument as Placard
                order.invoke(placard)
            }

            6 -> {
                val challengeData = target as ChallengeData
                val callback = argument as AccountHubStringCallback
                // A null campaignId does nothing. Otherwise the id reaches the callback as its
                // toString text.
                challengeData.campaignId?.let {
                    callback.invoke(it.toString())
                }
            }

            7 -> {
                val scope = target as CoroutineScope
                val listState = argument as LazyListState
                val scrollToLast: suspend CoroutineScope.() -> Unit = { scrollToLastItemTask(listState) }
                // launch returns at once, so invoke does not wait for the list to finish
                // scrolling.
                scope.launch(
                    block = scrollToLast
                )
            }

            8 -> {
                val rewardsFooter = target as RewardsScreenFooter
                val viewModel = argument as RewardsViewModel
                // The action is matched exactly against two fixed strings. "HowItWorks" passes 0
                // to onHowItWorksClick, and "MissedAVisit" sends the analytics event before
                // navigating.
                if (rewardsFooter.action == "HowItWorks") {
                    viewModel.onHowItWorksClick(0)
                } else if (rewardsFooter.action == "MissedAVisit") {
                    val analytics = viewModel.rewardAnalytics
                    AnalyticsTracker.sendEventWithoutData(
                        analytics.analytics,
                        "Missed a Visit Tap"
                    )
                    viewModel.navigator.navigateToClass(MissedVisitActivity::class.java)
                } else {
                    // Any other action opens webActionUrl when it is set, else actionUrl. When
                    // both are null nothing happens.
                    val url = rewardsFooter.webActionUrl ?: rewardsFooter.actionUrl
                    if (url != null) {
                        viewModel.navigator.openUrl(url)
                    }
                }
            }

            9 -> {
                val rewardStoreState = target as RewardStoreState
                val resetKey = argument as MutableIntState
                val sections = rewardSections
                // The key goes up by one before the store is dismissed, for example from 3 to 4,
                // so anything that reads it sees a new value.
                resetKey.intValue = resetKey.intValue + 1
                rewardStoreState.dismissAction.invoke()
            }

            10 -> {
                val viewModel = target as RewardStoreViewModel
                val reward = argument as PointsStoreRow.Reward
                val redeem: suspend CoroutineScope.() -> Unit = { RedeemRewardLambda(reward, viewModel)() }
                // Redemption runs in a launched coroutine, so invoke returns before the reward is
                // redeemed.
                z1_2.a(viewModel).launch(
                    block = redeem
                )
            }

            11 -> {
                val optionType = target as RecoveryContent.OptionType
                val viewModel = argument as OrderRecoveryViewModel
                // Only APP_FEEDBACK acts, passing 0 to surveyAction. Every other option type does
                // nothing here.
                if (optionType == RecoveryContent.OptionType.APP_FEEDBACK) {
                    viewModel.surveyAction.invoke(0)
                }
            }

            12 -> {
                val activity = target as BaseLoginActivity
                val callback = argument as () -> Unit
                val subscriptionsModel = activity.subscriptionsModel
                // The callback is not called directly. It is handed to fetchSubscriptions inside a
                // CallbackInvoker.
                val callback2 = CallbackInvoker(12, callback)
                // Passes true to fetchSubscriptions. The caller's callback runs only when
                // fetchSubscriptions invokes the completion lambda, not when this branch finishes.
                subscriptionsModel.fetchSubscriptions(true) { callback2() }
            }

            13 -> {
                val dialog = target as ConfirmationDialog
                val listener = argument as () -> Unit
                // The dialog is dismissed before the listener runs, so the listener never sees it
                // still showing.
                dialog.dismiss()
                listener.invoke()
            }

            14 -> {
                val onSecondaryCtaTap = target as (String) -> Unit
                val url = argument as String
                onSecondaryCtaTap.invoke(url)
            }

            15 -> {
                val annotatedString = target as PriceText
                val uriHandler = argument as UriHandler
                // Only the first "URL" annotation over the full text is opened, and its item must
                // be a String. Text without such an annotation does nothing.
                annotatedString.getStringAnnotations("URL", 0, annotatedString.text.length).firstOrNull()?.let {
                    uriHandler.openUri(it.item as String)
                }
            }

            16 -> {
                val onClick = target as NavItemClickHandler
                val navItem = argument as NavItem
                onClick.invoke(navItem)
            }

            17 -> {
                // The State is read when the callback fires rather than when it was built, so the
                // handler gets the latest value.
                val state = argument as State<*>
                (target as (Any?) -> Unit).invoke(state.value)
            }

            18 -> {
                val viewModel = target as CancellationViewModel
                val reward = argument as CancellationReward
                // The chosen reward is stored first, then the offer items are rebuilt from the
                // current offer. When drawerData holds null, no copy is made and null is written
                // back.
                viewModel.selectedReward.value = reward
                val editableStateFlow = viewModel.drawerData
                val value = editableStateFlow.value as CancellationOfferDrawerData?
                editableStateFlow.value = value?.copy(offers = ComposeUtils.mutableStateOf(ComposeUtils.toImmutableList(viewModel.buildOfferItems(viewModel.offer.value as CancellationOffer?))))
            }

            19 -> {
                val viewModel = target as PostCancellationDrawerViewModel
                val option = argument as SurveyContent.MedalliaValue
                // The selection is stored before the options are rebuilt and before
                // refreshCanSubmit runs.
                viewModel.selectedOption.value = option
                // When uiState holds null, the safe call skips the copy and null is written back,
                // but refreshCanSubmit still runs afterwards.
                val editableStateFlow2 = viewModel.uiState
                val value2 = editableStateFlow2.value as PostCancellationDrawerData?
                editableStateFlow2.value = value2?.copy(reasons = ComposeUtils.mutableStateOf(ComposeUtils.toImmutableList(viewModel.buildMedalliaOptions())))
                viewModel.refreshCanSubmit()
            }

            20 -> {
                val pressHandler = target as StartSubscriptionPressHandler
                // The State is read at press time and its value must be a Boolean, or the cast
                // fails.
                pressHandler.invoke((argument as State<*>).value as Boolean)
            }

            21 -> {
                val viewModel = target as SubscriptionRegistrationViewModel
                val subscription = argument as Subscription
                val subscriptionManager = viewModel.subscriptionsModel
                // The revenue comes from the price of the default program option. When no price is
                // found the total is null and valueOf becomes the text "null".
                val subscriptionTotal = subscriptionManager.findPriceByProgramOptionId(subscriptionManager.getDefaultProgramOptionId())?.total
                val valueOf = subscriptionTotal.toString()
                val subscriptionsAnalytics = viewModel.subscriptionsAnalytics
                val appsacribe = mapOf(
                    "af_content" to subscription.programi18nName,
                    "af_content_type" to "Subscription",
                    "af_content_id" to subscription.programi18nName,
                    "af_currency" to "USD",
                    "af_revenue" to valueOf,
                    "af_customer_user_id" to subscriptionsAnalytics.telnetoAccountManager.accountStore.customerId()
                    )
                // The AppsFlyer "af_subscribe" event is sent before the registration coroutine
                // starts, with the currency fixed to USD.
                AppsFlyerLib.getInstance().logEvent(
                    subscriptionsAnalytics.context,
                    "af_subscribe",
                    appsacribe
                )
                // Unregisters the view model from the EnforcerProvider instance before the
                // registration work is started.
                EnforcerProvider.getInstance().unregister(viewModel)
                // Subscription state is reset only when registration was reached directly through
                // a deeplink.
                if (viewModel.isDeeplinkingDirectlyIntoRegistration) {
                    viewModel.subscriptionsModel.resetIfNeeded()
                }
                // dynamicPricingCoroutine runs under coroutineManager, and
                // RegistrationActionHandler with id 1 is passed as its onFinally step.
                viewModel.coroutineManager.start(
                    ExecuteParams(
                        { viewModel.dynamicPricingCoroutine() },
                        onFinally = RegistrationActionHandler(viewModel, 1)
                    )
                )
            }

            22 -> {
                val viewModel = target as SubscriptionDrawerViewModel2
                val onUpgrade = argument as () -> Unit
                // This retry loop rebuilds the subscribe drawer on each attempt and repeats until
                // compareAndSet swaps it in against the value it just read, so a concurrent change
                // forces a fresh build rather than being overwritten.
                while (true) {
                    val drawerState = viewModel.drawerState
                    val value = drawerState.value
                    val drawer = value as? SubscribeDrawerState
                    if (!drawerState.compareAndSet(value, viewModel.buildSubscribeDrawer())) continue
                    break
                }
                // The loading state gets the same compare-and-set retry with the upgrade drawer,
                // and only after the drawer state has been replaced.
                while (true) {
                    val loadingState = viewModel.loadingState
                    val value2 = loadingState.value
                    val drawer2 = value2 as? UpdateDrawerState
                    if (!loadingState.compareAndSet(value2, viewModel.buildUpgradeDrawer())) continue
                    break
                }
                // onUpgrade runs only after both state flows hold their rebuilt values.
                onUpgrade.invoke()
            }

            23 -> {
                val uriHandler = target as UriHandler
                val url = argument as String
                uriHandler.openUri(url)
            }

            24 -> {
                val viewModel = target as CafeSearchViewModel
                val packageName = argument as String
                // Emits an intent for the app details settings screen of the given package, with
                // its data set to a "package" scheme URI and no fragment.
                viewModel.navigationManager.emit(
                    ActivityIntentState(
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").addFlags(
                            268435456
                        ).setData(Uri.fromParts("package", packageName, null as String?))
                    )
                )
            }

            25 -> {
                val cafeViewModel = target as CafeSearchViewState
                val filter = argument as SearchFilter
                // find uses equality, so pickupChanged is the list's own entry equal to the
                // argument, or null when none matches.
                val pickupChanged = cafeViewModel.pickupTypeFilters.value.find { it == filter }
                // Toggles the stored entry in place before the event is sent, so the list carried
                // by the event already shows the change.
                pickupChanged?.toggle()
                // The event carries the current filter list and the toggled entry, which is null
                // if no match was found.
                cafeViewModel.onEvent.invoke(
                    FilterPickupType(
                        cafeViewModel.pickupTypeFilters.value,
                        pickupChanged
                    )
                )
            }

            26 -> {
                val viewModel = target as CartViewModel
                // A null promo code is passed to ApplyPromoCodeLambda as empty text.
                val promoCode = argument as String?
                viewModel.modalManager.start(
                    ExecuteParams(
                        { ApplyPromoCodeLambda(promoCode.orEmpty(), viewModel)() },
                        CartCallbacks(viewModel, 8),
                        { LayoutCallbacks(28)(it) }
                    )
                )
            }

            27 -> {
                val viewModel = target as CartViewModel
                val cartItems = argument as CartItemSet
                // The fetch of the item set runs under modalManager. Two CartCallbacks with ids 9
                // and 10 and a CartClickHandler with id 10 are passed as the other ExecuteParams
                // arguments.
                viewModel.modalManager.start(
                    ExecuteParams(
                        { CartItemSetFetcher(viewModel, cartItems)() },
                        CartCallbacks(viewModel, 9),
                        CartCallbacks(viewModel, 10),
                        CartClickHandler(viewModel, 10)
                    )
                )
            }

            28 -> {
                val helper = target as AddToCartHelper
                val cartItems = argument as ArrayList<CartItem>
                val addItems: suspend CoroutineScope.() -> Unit = { helper.addCartItemsSuspendAction(cartItems) }
                // The items are added in a coroutine on the helper's own scope, so invoke returns
                // before the cart is updated.
                helper.coroutineScope.launch(
                    block = addItems
                )
            }

            else -> {
                // Sends a ToCustomize event for the single item through the helper's onEvent,
                // without adding anything to the cart.
                val helper = target as AddToCartHelper
                val cartItem = argument as CartItem
                helper.onEvent.invoke(ToCustomize(cartItem))
            }
        }
    }
}
