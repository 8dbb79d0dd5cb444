/*
 * Wraps many small UI and view-model actions as plain no-argument callbacks that can be handed to
 * composables, modals and view listeners. Each DispatchingLambda stores an integer case and two
 * captured values, and invoke() switches on that case, casts the two values to the types that
 * branch expects, and runs that branch's work. Branches reach into view models, navigation
 * managers, the modal controller, shared preferences or fragment views, and some build further
 * dispatch objects from the same captured values. Every branch returns Unit, so callers can only
 * observe side effects.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import android.content.Intent

import androidx.compose.material.o4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.CompleteWithIntentState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.parseDateTime2 as parseDateTime
import com.telneto.bread.common.models.CafeRequestCallback
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.common.models.ErrorResponse
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PastOrderCard
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.TalonOneChallenge
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.points.LoyaltyPoints
import com.telneto.bread.common.utils.TextContent
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.features.cart.cartUpsellCarousel.CartUpsellCarouselViewModel
import com.telneto.bread.features.cart.composables.QuantityOption
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.confirmcafe.CafeSlotViewModel
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.HomeActivityClickAction
import com.telneto.bread.features.home.HomeViewModel
import com.telneto.bread.features.home.RewardsNavItem
import com.telneto.bread.features.home.reordercarousel.OnPastOrderTapReference
import com.telneto.bread.features.home.rewards.HomeRewardsViewModel
import com.telneto.bread.features.menu.MenuItemController
import com.telneto.bread.features.menu.productgrid.OnHeroPressRef
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.ProductGridViewModel
import com.telneto.bread.features.payment.ClickHandler
import com.telneto.bread.features.payment.PaymentViewModel
import com.telneto.bread.features.pdp.PlacardDetailsFragment
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.order.model.CartItemFactory
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsCallbackDispatch

import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * A single no-argument action that runs one of several captured behaviours, chosen by [caseIndex].
 * [boundReceiver] and [boundArgument] hold the values each behaviour works on.
 */
class DispatchingLambda(
    @JvmField val caseIndex: Int,
    @JvmField val boundReceiver: Any?,
    @JvmField val boundArgument: Any?
) : () -> Any {

    /**
     * Binds case 22 with the controller as receiver and the grid item as argument, reversing the
     * order in which they are passed here.
     */
    constructor(capturedItem: ProductGridItem, menuItemController: MenuItemController) :
        this(22, menuItemController, capturedItem)

    /**
     * The unchecked suppression covers the casts to generic function types, whose type arguments
     * are not checked at run time; the plain class casts throw ClassCastException when the case
     * and the captured values do not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // The case number alone decides how both captured values are read, so a new branch must
        // agree with every call site that builds an instance for that number.
        when (caseIndex) {
            0 -> {
                // Case 0 forwards the captured grid item to the bound state event handler.
                val capturedItem = boundArgument as ProductGridItem
                (boundReceiver as StateEventHandler).invoke(capturedItem)
            }
            1 -> {
                val bakeryUpsellViewModel = boundReceiver as BakeryUpsellViewModel
                val bakeryOffer = boundArgument as Placard
                // Case 1 builds one cart item from the placard's default option set and wraps it
                // in a single-item list before queuing the add.
                val cartItemFromOptSet = CartItemFactory.fromOptSet(bakeryOffer.defaultOptSet)
                val cartItemList = CartItemList(listOf(cartItemFromOptSet))
                // The message queue is handed a suspend lambda that adds the list, a callback
                // routed through DispatchLambda case 25 with the same view model and item, and a
                // callback routed through UpsellDrawerCallbacks case 2.
                bakeryUpsellViewModel.messageQueue.start(
                    ExecuteParams(
                        AddToCartSuspendLambda(bakeryUpsellViewModel, cartItemList, cartItemFromOptSet),
                        { DispatchLambda(25, bakeryUpsellViewModel, cartItemFromOptSet)(it) },
                        { UpsellDrawerCallbacks(2)(it) }
                    )
                )
            }
            2 -> {
                val listener = boundReceiver as Function1<Any?, Any?>
                val carouselViewModel = boundArgument as CartUpsellCarouselViewModel
                // Case 2 builds the carousel state from the view model at call time and passes it
                // to the listener, so each call sees current data.
                listener.invoke(carouselViewModel.buildCarouselState())
            }
            3 -> {
                val isExpanded = boundArgument as MutableState<Boolean>
                // Case 3 flips the state first and runs the cart action only when the new value is
                // true, so the action fires on expand and not on collapse.
                isExpanded.value = !isExpanded.value
                if (isExpanded.value) {
                    (boundReceiver as CartActionLambda).invoke()
                }
            }
            4 -> {
                val onOfferClicked = boundReceiver as Function1<CartOffers.PricingRuleMappings.Offer, Any?>
                val offer = boundArgument as CartOffers.PricingRuleMappings.Offer
                onOfferClicked.invoke(offer)
            }
            5 -> {
                val onOptionSelected = boundReceiver as Function1<QuantityOption, Any?>
                val quantityOption = boundArgument as QuantityOption
                onOptionSelected.invoke(quantityOption)
            }
            6 -> {
                val capturedError = boundReceiver as ErrorResponse.ErrorContent
                val rewardsViewModel = boundArgument as RewardsCartViewModel
                val secondaryCtaDeepLink = capturedError.secondaryCtaDeepLink
                // An empty deep link counts as missing, so openRewardLink is called only with a
                // non-empty string.
                val deepLink = if (secondaryCtaDeepLink != null && secondaryCtaDeepLink.length != 0) secondaryCtaDeepLink else null
                if (deepLink != null) {
                    rewardsViewModel.openRewardLink(deepLink)
                }
            }
            7 -> {
                val rewardsViewModel = boundReceiver as RewardsCartViewModel
                val error = boundArgument as LoyaltyPoints.ErrorContent
                val secondaryCtaDeepLink = error.secondaryCtaDeepLink
                // Unlike case 6, a null link here is turned into an empty string and
                // openRewardLink is still called.
                rewardsViewModel.openRewardLink(secondaryCtaDeepLink ?: "")
            }
            8 -> {
                val rewardsViewModel = boundReceiver as RewardsCartViewModel
                val hasActiveOrder = rewardsViewModel.cartModel.hasCart
                val navigationManager = rewardsViewModel.navigationManager
                // With a cart present the user goes to a menu category built from the challenge
                // details; either id may be null when the details are absent.
                if (hasActiveOrder) {
                    val details = boundArgument as TalonOneChallenge.Details?
                    val categoryId = details?.categoryId
                    val subcategoryId = details?.subcategoryId
                    navigationManager.navigateToPage(MenuCategoryActivity.buildNavigationData(categoryId, subcategoryId))
                } else {
                    // Without a cart the start-order screen is opened instead, and the challenge
                    // details are never read.
                    navigationManager.navigateToPage(NavigationData(StartOrderActivity::class.java))
                }
            }
            9 -> {
                val offerContent = boundReceiver as GlobalConfig.MerchandisingOffersContent.OffersCarouselCardContent
                val name = boundArgument as StringResource
                val bodyText = offerContent.details?.bodyText
                // The body text becomes composable subcopy only when present; otherwise the modal
                // gets no subcopy.
                val subcopyContent = if (bodyText != null) {
                    composableLambdaInstance(600382834, true, TextContent(bodyText))
                } else {
                    null
                }
                val termsAndConditionsText = offerContent.details?.termsAndConditionsText
                // Case 9 shows a modal with the captured title, the terms text as markdown, a
                // single accept button and no cancel button.
                ModalController.show(
                    ModalData(
                        title = name,
                        subcopyContent = subcopyContent,
                        description = MarkdownText(StringResource(termsAndConditionsText)),
                        acceptButton = Action(StringResource(R.string.redeemed_rewards_modal_cta)),
                        cancelButton = null,
                        onDismiss = CafeRequestCallback(3)
                    )
                )
            }
            10 -> {
                val rewardToUse = boundReceiver as CartRewardData
                val onResult = boundArgument as Function1<CartRewardData, Any?>
                val action = rewardToUse.ctaTap
                // The reward's own tap action runs only when it exists and the reward is not yet
                // redeemed; in every other case the reward is passed to the result callback.
                if (action != null && !rewardToUse.isRedeemed) {
                    action.invoke()
                } else {
                    onResult.invoke(rewardToUse)
                }
            }
            11 -> {
                val rewardsCallbackDispatch = boundReceiver as RewardsCallbackDispatch
                val reward = boundArgument as Reward
                // Prefer the discount code; fall back to the offer's campaign id.
                val rewardId = reward.discCode?.toString() ?: reward.offerContent?.item?.campaignId
                // Either source may be absent, in which case the callback is invoked with null.
                rewardsCallbackDispatch.invoke(rewardId)
            }
            12 -> {
                val rewardsCallbackDispatch = boundReceiver as RewardsCallbackDispatch
                val promo = boundArgument as TalonOneChallenge
                val campaignId = promo.campaignId
                // A null campaign id is passed on as null rather than as a string.
                rewardsCallbackDispatch.invoke(campaignId?.toString())
            }
            13 -> {
                val cafeSlotViewModel = boundReceiver as CafeSlotViewModel
                val actualUpdate = boundArgument as Function0<Any?>
                // The loading flag is set true only when both date and time labels are non-empty,
                // and it is set before the update runs so the update sees it.
                cafeSlotViewModel.loadingFlag.value =
                    !(cafeSlotViewModel.dateLabels.value.isEmpty() || cafeSlotViewModel.timeLabels.value.isEmpty())
                actualUpdate.invoke()
            }
            14 -> {
                (boundReceiver as Function1<FulfillmentTimeType, Any?>).invoke(boundArgument as FulfillmentTimeType)
            }
            15 -> {
                (boundReceiver as Function1<PickupMethod, Any?>).invoke(boundArgument as PickupMethod)
            }
            16 -> {
                val homeViewModel = boundArgument as HomeViewModel
                val expiringPointsInfo = boundReceiver as LoyaltyPoints.ExpiringPointsInfo
                val ctaAppV2URL = expiringPointsInfo.ctaAppV2URL
                // The URL is opened only when the expiring-points info carries one.
                if (ctaAppV2URL != null) {
                    homeViewModel.navigationManager.openUrl(ctaAppV2URL)
                }
            }
            17 -> {
                val homeViewModel = boundReceiver as HomeViewModel
                val rewards = boundArgument as RewardsInformation
                // Case 17 refreshes subscription and rewards data, stores the rewards count and
                // then decides whether to badge the rewards nav item for limited-time offers.
                homeViewModel.refreshSubscriptionStatus()
                homeViewModel.refreshRewardsCard()
                if (homeViewModel.telnetoAccountManager.isLoggedIn()) {
                    homeViewModel.lazyState.value
                }
                // A null rewards list gives a count of zero.
                val size = rewards.rewards?.size ?: 0
                val viewStateManager = homeViewModel.homeState
                viewStateManager.updateState(viewStateManager.currentState().copy(rewardsCount = size))
                // All badge logic is skipped when rewards are disabled for the account.
                if (homeViewModel.telnetoAccountManager.isRewardsEnabled()) {
                    val sharedPreferencesUtil = homeViewModel.sharedPreferencesUtil
                    val lastCheckedIds: Set<String> = sharedPreferencesUtil.sharedPreferences
                        .getStringSet("NEW_LTO_LAST_CHECKED_IDS", LinkedHashSet()) ?: LinkedHashSet()
                    val now = DateTime.now()
                    // Only offer cards eligible for the rewards carousel take part, identified by
                    // their message ids.
                    val ltoMessageIds = OffersCardsRepository.ltoCards
                        .filter { it.eligiblePagesSet.contains("rewardCarousel") }
                        .map { it.messageId }
                    // Ids not yet in the stored set are new; the rest have been seen. For example,
                    // stored {a} and cards a, b give new [b] and seen [a].
                    val (newIds, seenIds) = ltoMessageIds.partition { !lastCheckedIds.contains(it) }
                    if (newIds.isEmpty()) {
                        // Without new offers, badge only while a seen offer is still running
                        // and the last new offer was noticed within the past 48 hours.
                        val seenCards = OffersCardsRepository.ltoCards.filter { seenIds.contains(it.messageId) }
                        // Returning here leaves the nav items as they are, so no badge is added.
                        if (seenCards.isEmpty()) {
                            return Unit
                        }
                        val anyNotExpired = seenCards.any { card ->
                            val expirationDate = parseDateTime(card.promoCodeExpirationDate.replace('/', '-'), "yyyy-MM-dd")
                                ?: now.minusDays(3)
                            !expirationDate.isBeforeNow()
                        }
                        if (!anyNotExpired) {
                            return Unit
                        }
                        val lastDateChecked = sharedPreferencesUtil.sharedPreferences
                            .getString("NEW_LTO_LAST_DATE_CHECKED", null) ?: return Unit
                        val lastChecked = parseDateTime(lastDateChecked, "yyyy-MM-dd")
                        // The stored date is compared with the start of today: checked two days
                        // ago gives 48 hours and still badges, three days ago gives 72 and returns
                        // without a badge.
                        if (lastChecked == null || Hours.hoursBetween(lastChecked, now.withTimeAtStartOfDay()).hours > 48) {
                            return Unit
                        }
                    } else {
                        // The stored date becomes today and this call's new ids are added to the
                        // stored id set; the badge is then shown below.
                        sharedPreferencesUtil.sharedPreferences.edit()
                            .putString("NEW_LTO_LAST_DATE_CHECKED", now.toString("yyyy-MM-dd")).apply()
                        // The set is copied into a new mutable set before writing; the union keeps
                        // ids that are no longer among the current cards.
                        sharedPreferencesUtil.sharedPreferences.edit()
                            .putStringSet("NEW_LTO_LAST_CHECKED_IDS", (lastCheckedIds + newIds).toMutableSet()).apply()
                    }
                    val currentState = viewStateManager.currentState()
                    // The active item whose icon is the green rewards icon is replaced by a badged
                    // RewardsNavItem; all other active items stay as they are.
                    val updatedNavItems = viewStateManager.currentState().activeNavItems.map { navItem ->
                        if (navItem.iconRes == R.drawable.ico_menu_rewards_green) RewardsNavItem(true) else navItem
                    }
                    // The stored nav items become the mapped active items followed by the inactive
                    // items.
                    viewStateManager.updateState(
                        currentState.copy(navItems = updatedNavItems + viewStateManager.currentState().inactiveNavItems)
                    )
                }
            }
            18 -> {
                val refresh = boundReceiver as DispatchingLambda
                val onDismiss = boundArgument as o4_2
                // Case 18 runs the bound DispatchingLambda first and then the dismiss action, so
                // the refresh has started before dismissal.
                refresh.invoke()
                onDismiss.invoke()
            }
            19 -> {
                val rewardsViewModel = boundReceiver as RewardsCartViewModel
                val clickAction = boundArgument as HomeActivityClickAction
                // The analytics event is sent before the click action runs.
                rewardsViewModel.analytics.sendEvent("Learn More Drawer- Join CyreRix CTA", emptyMap())
                clickAction.invoke()
            }
            20 -> {
                val onPastOrderTap = boundReceiver as OnPastOrderTapReference
                val pastOrderCard = boundArgument as PastOrderCard
                // Only the order id of the tapped card is passed on, not the card itself.
                onPastOrderTap.invoke(pastOrderCard.orderId)
            }
            21 -> {
                val homeRewardsViewModel = boundReceiver as HomeRewardsViewModel
                val url = boundArgument as String
                // The web screen receives the URL under the "URL" extra key.
                val data = NavigationData(WebActivity::class.java, extras = mutableMapOf("URL" to url))
                homeRewardsViewModel.scopeManager.navigateToPage(data)
            }
            22 -> {
                val item = boundArgument as ProductGridItem
                val menuItemController = boundReceiver as MenuItemController
                // Case 22 clears the item's in-progress flag and the controller's pending product
                // before any follow-up runs.
                item.isAddToCartInProgress.value = false
                menuItemController.pendingProduct = null
                // An upsell is requested with null, and its result is routed to
                // DispatchingCallback case 4 on the same controller.
                menuItemController.upsellHelper.requestUpsell(null) { DispatchingCallback(menuItemController, 4)(it) }
                // The finalize callback is optional and runs last, after the upsell request is
                // made.
                menuItemController.addFinalizeCallback?.invoke()
            }
            23 -> {
                val onHeroPress = boundReceiver as OnHeroPressRef
                val hero = boundArgument as ProductGridItem
                // Case 23 passes the captured grid item to the hero-press handler.
                onHeroPress.invoke(hero)
            }
            24 -> {
                val productGridViewModel = boundReceiver as ProductGridViewModel
                val merchCardAnalytics = productGridViewModel.menuMerchandisingAnalytics
                val data = boundArgument as MerchandiseModals.Data
                val dismissText = data.dismissText
                val messageId = data.messageId
                // Missing dismiss text or message id is tracked as an empty string.
                merchCardAnalytics.trackModalCta(dismissText ?: "", messageId ?: "")
            }
            25 -> {
                val paymentViewModel = boundReceiver as PaymentViewModel
                val intent = boundArgument as Intent
                // Case 25 emits a completion state that carries the captured intent to the
                // navigation manager.
                paymentViewModel.navigationManager.emit(CompleteWithIntentState(intent))
            }
            26 -> {
                val saveCampusCardToAccount = boundReceiver as ClickHandler
                val locallyAddCampusCard = boundArgument as ClickHandler
                // Case 26 offers to save the campus card; tapping outside does not cancel, so the
                // user must choose between the two handlers.
                ModalController.show(
                    ModalData(
                        title = StringResource(R.string.save_campus_card_header),
                        description = PlainText(StringResource(R.string.save_campus_card_subtext)),
                        acceptButton = Action(StringResource(R.string.save), action = saveCampusCardToAccount),
                        cancelButton = Action(StringResource(R.string.no_thanks), action = locallyAddCampusCard),
                        cancelOnOutsideTap = false
                    )
                )
            }
            27 -> {
                val savePaypalToAccount = boundReceiver as ClickHandler
                val locallyAddPaypal = boundArgument as ClickHandler
                // Case 27 is the PayPal counterpart of case 26, with the same button layout and
                // outside-tap rule.
                ModalController.show(
                    ModalData(
                        title = StringResource(R.string.save_paypal_header),
                        description = PlainText(StringResource(R.string.save_paypal_subtext)),
                        acceptButton = Action(StringResource(R.string.save), action = savePaypalToAccount),
                        cancelButton = Action(StringResource(R.string.no_thanks), action = locallyAddPaypal),
                        cancelOnOutsideTap = false
                    )
                )
            }
            28 -> {
                val placardDetailsFragment = boundReceiver as PlacardDetailsFragment
                val sideItem = boundArgument as SideItem
                val actionPaletteView = placardDetailsFragment.actionPaletteView
                // Nothing changes while the fragment has no action palette view.
                if (actionPaletteView != null) {
                    val isFree = sideItem.isFree
                    // The free tag shows only for a free side that has calories.
                    val showFreeTag = isFree == true && sideItem.getCalories() > 0.0
                    val allergenConflictView = actionPaletteView.allergenConflictView
                    if (allergenConflictView != null) {
                        // Android visibility value 8 is View.GONE, so the allergen conflict tag
                        // and text are both hidden whenever a side is handled.
                        allergenConflictView.allergenConflictTag?.visibility = 8
                        allergenConflictView.selectedAllergenItemsTextView?.visibility = 8
                    }
                    // Value 0 is View.VISIBLE, so the free tag is shown or removed on each call.
                    actionPaletteView.actionPaletteFreeItemTag?.visibility = if (showFreeTag) 0 else 8
                }
            }
            else -> {
                // Every case number not matched above, negative ones included, lands here.
                val placardDetailsFragment = boundReceiver as PlacardDetailsFragment
                val result = boundArgument as SnackbarResult
                // The snackbar result must be a NavigateToState; any other result type throws
                // ClassCastException.
                val navigationData = (result as NavigateToState).data
                val context = placardDetailsFragment.context
                // Navigation happens only while the fragment is attached to a context, and the
                // current activity is finished after the new one starts.
                if (context != null) {
                    placardDetailsFragment.startActivity(navigationData.getIntent(context))
                    placardDetailsFragment.activity?.finish()
                }
            }
        }
        // Every branch ends here with Unit, including those in case 17 that return early.
        return Unit
    }
}
