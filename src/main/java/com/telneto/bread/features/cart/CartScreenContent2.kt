/*
 * Supplies sample cart data for previews and the composable that lays out the cart screen with its
 * bottom sheets. renderCartScreen remembers the sheet states it owns and hands the caller an
 * opener function that maps each CartDrawer case onto showing the matching sheet. It then stacks
 * the main cart content, the drawers and the reward store sheet in one full-screen Box. Showing
 * and hiding a sheet are suspend calls, so they run in the remembered coroutine scope or in
 * LaunchedEffect blocks. The reward store sheet is driven by a SharedFlow of events rather than by
 * the opener.
 */
package com.telneto.bread.features.cart

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.CyreRixPointsBottomSheetContainer
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel.SheetEvent as RewardStoreEvent
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ContentBox as SnackbarLayout
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscribeDrawerState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawer as SubscriptionDrawerContainer
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.composables.QuantitySelectorDrawer
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.menu.composables.sidesDrawer.ModalSheetContent as SidesDrawerContainer
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.cart.ui.Action
import app.cart.ui.Header as CartHeaderData
import app.cart.ui.Charge
import app.cart.ui.TimeOfferModalData
import app.rewards.RewardsChoiceModalData
import app.learnmore.LearnMoreDialogData

/**
 * Fixed sample labels built from literal text rather than string resource ids.
 */
val rewardHighlights =
    listOf(StringResource("1 Reward"), StringResource("2 Offers"), StringResource("500 Points"))
/**
 * Builds one sample reward and turns it into two entries, a redeemed copy first and then the
 * unredeemed original, so both states appear side by side. Its callbacks do nothing and
 * offerDetailsData is null.
 */
val previewCartItems = CartRewardData(
    name = StringResource("\$1 Off Breakfast Sandwich"),
    description = StringResource("Redeem by Oct 08, 2022"),
    asyncImageData = AsyncImageData(Uri.EMPTY, "", R.drawable.ico_rewards_generic_small),
    rewardDescription = StringResource(""),
    isRedeemed = false,
    addReward = { },
    removeReward = { },
    offerDetailsData = null,
    isEnabled = true
).let { reward -> listOf(reward.copy(isRedeemed = true), reward) }

/**
 * The title is split into three StringResource pieces: a label, a bullet separator with a space on
 * each side, and an item count.
 */
private val previewCartHeader = CartHeaderData(
    title = listOf(StringResource("In-Cafe Pickup"), StringResource(" \u2022 "), StringResource("0 ITEMS")),
    subtitle = StringResource("ASAP \u2022 Shiloh"),
    action = Action(StringResource("Change")) { }
)

/**
 * Sample line item with quantity 3 and actions that do nothing. Fields with nothing to show use
 * R.string.empty or a blank literal.
 */
private val previewCartItem = CartItemData(
    title = StringResource("The Signature Take Chicken Sandwich"),
    description = StringResource("560 Cal + Chips (150 Cal)"),
    imageData = AsyncImageData(Uri.EMPTY, "", R.drawable.ic_loading_placeholder_product),
    removeAction = Action(StringResource(R.string.remove)) { },
    price = StringResource("\$10.99"),
    customization = StringResource(""),
    quantity = 3,
    updateQuantity = { },
    customizedHeader = StringResource(R.string.empty),
    caffeineWarningText = { },
    greenAction = StringResource(R.string.empty),
    discountText = StringResource(R.string.empty),
    onItemClick = { },
    onComboChildItemClick = { },
    portion = StringResource(R.string.empty),
    id = "preview_id"
)

/**
 * toggleState is a single top-level MutableState, so every user of this value shares it, and a
 * change made through one stays visible to the others.
 */
private val previewUtensilsToggle = UtensilsToggleData(
    title = StringResource("Include Utensils"),
    header = StringResource("HELP US PROTECT THE PLANET"),
    selectedHeader = StringResource("THANKS FOR HELPING US PROTECT THE PLANET"),
    description = StringResource("Using your own reusable utensils helps us avoid unnecessary waste."),
    selectedDescription = StringResource("Using your own reusable utensils helps us avoid unnecessary waste."),
    onToggle = { },
    toggleState = mutableStateOf(false),
    id = ""
)

/**
 * Sample order summary with five charge rows ending in Total, and the button text reuses the Total
 * amount. The Convenience Fee row passes a lambda that does nothing as its third positional
 * argument, a slot the other rows leave at its default, and gives its id last.
 */
private val previewCheckoutSummary = CheckoutSummaryData(
    charges = listOf(
        Charge(StringResource("Subtotal"), StringResource("\$10.99"), id = ""),
        Charge(StringResource("Taxes"), StringResource("\$0.92"), id = ""),
        Charge(StringResource("Donation"), StringResource("\$0.28"), id = ""),
        Charge(StringResource("Convenience Fee"), StringResource("\$0.28"), { }, ""),
        Charge(StringResource("Total"), StringResource("\$11.91"), id = "")
    ),
    disclaimers = listOf(
        StringResource(
            R.string.markdown_sign_up_privacy_terms,
            "https://www.bakery.example/en-us/company-information/terms-of-use.nohead.html",
            "https://www.bakery.example/en-us/company-information/privacy-policy.nohead.html"
        ),
        StringResource(R.string.doordash_disclaimer)
    ),
    checkoutButtonText = StringResource(R.string.continue_with_amount, "\$11.91"),
    addOrRemovePromoCodeLabel = StringResource(R.string.add_promo_code),
    totalSavedText = StringResource(R.string.total_amount_saved, "\$12.69"),
    addOrRemovePromoCode = { },
    checkout = { }
)


/**
 * Keeps no cart data of its own. Content comes from state and the other data parameters, and user
 * actions are forwarded through the lambda parameters.
 */
@Composable
internal fun renderCartScreen(
    state: CartState,
    onBack: () -> Unit,
    onQuantitySelection: (approvalItem: QuantitySelectorApprovalItem) -> Unit,
    registerDrawerOpener: (openDrawer: (CartDrawer) -> Unit) -> Unit,
    contentAction: () -> Unit,
    refreshCart: () -> Unit,
    rewards: List<CartRewardData>,
    rewardsChoiceModalData: RewardsChoiceModalData,
    subscribeDrawerData: SubscribeDrawerState?,
    subscribeBottomSheetState: ModalBottomSheetState,
    onSubscribeDrawerOpen: (
        itemId: String,
        isInCart: Boolean,
        pageLoadAnalyticsData: SubscriptionPageLoadAnalytics,
        hasBeenOpenedFromItemCard: Boolean,
        hasRecurringCharges: Boolean,
        hasVariations: Boolean,
    ) -> Unit,
    handleSubscribeDrawerDismiss: () -> Unit,
    timeOfferModalData: TimeOfferModalData?,
    learnMoreDialogData: LearnMoreDialogData?,
    bakeryUpsellDrawer: BakeryUpsellViewModel?,
    checkoutDrawerState: CheckoutDrawerState,
    sidesDrawerState: ModalBottomSheetState,
    headerTitle: StringResource,
    headerToggleItems: List<StringResource>,
    scrollToIdentifier: StringResource,
    onHeaderCtaClick: OpenCtaClickReference,
    rewardStoreViewState: RewardStoreState,
    rewardStoreEvents: SharedFlow<RewardStoreEvent>,
    trackViewRewardsOverlay: () -> Unit,
    handleFarAwayDrawerCtaClick: (isPrimary: Boolean) -> Unit,
    dismissFarAwayDrawer: () -> Unit,
) {
    val context = LocalContext.current
    // The four sheets owned here all start Hidden. The last three skip the half-expanded position,
    // so show() takes them straight to fully expanded. The subscribe and sides sheet states come
    // from the caller instead.
    val quantitySelectorBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val bakeryUpsellSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val checkoutDrawerSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val rewardStoreSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The scope is tied to this composition, so a pending show() or hide() launched in it is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Runs on every recomposition and hands the caller a fresh opener each time, capturing the
    // current sheet states and scope. Each request launches its own coroutine because show()
    // suspends until the sheet animation ends.
    registerDrawerOpener { drawer ->
        scope.launch {
            when (drawer) {
                is CartDrawer.Subscribe -> {
                    // The caller learns which item and context the drawer is for before show() is
                    // called, so its drawer data can be set before the sheet starts to open.
                    onSubscribeDrawerOpen(
                        drawer.itemId,
                        drawer.isInCart,
                        drawer.pageLoadAnalyticsData,
                        drawer.hasBeenOpenedFromItemCard,
                        drawer.hasRecurringCharges,
                        drawer.hasVariations
                    )
                    subscribeBottomSheetState.show()
                }
                // These cases carry no data and only expand their sheet. Their content comes from
                // state or from the drawer's own state holder.
                CartDrawer.QuantitySelector -> quantitySelectorBottomSheetState.show()
                CartDrawer.Checkout -> checkoutDrawerSheetState.show()
                CartDrawer.BakeryUpsell -> bakeryUpsellSheetState.show()
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val configuration = LocalConfiguration.current
        // Width in dp from the current configuration. A rotation changes it, recomposes, and
        // passes the new value down to the content.
        val screenWidth = configuration.screenWidthDp

        // Null when no upsell view model is passed. Otherwise it is the latest UI state, and each
        // new emission triggers recomposition through collectAsState.
        val drawerState = bakeryUpsellDrawer?.uiState?.collectAsState()?.value
        // The main content is placed first, so the drawers composed after it in this Box draw on
        // top of it.
        SnackbarLayout(content = {
            CartScreenContent(
                timeOfferModalData,
                learnMoreDialogData,
                state,
                context,
                onBack,
                screenWidth,
                rewards,
                rewardsChoiceModalData,
                headerTitle,
                headerToggleItems,
                scrollToIdentifier,
                onHeaderCtaClick,
                contentAction
            )
        })

        Box(modifier = Modifier.fillMaxWidth()) {
            // The dismiss lambda launches hide() in the scope because hide suspends and cannot run
            // directly from a plain callback.
            QuantitySelectorDrawer(
                quantitySelectorBottomSheetState,
                state.quantitySelectorDrawerData,
                { onQuantitySelection(it) },
                { scope.launch { quantitySelectorBottomSheetState.hide() } }
            )

            // Far Away Drawer
            val farAwayDrawerData = state.farAwayDrawerData
            // The far-away drawer exists only while state carries its data. When farAwayDrawerData
            // becomes null again, it leaves composition.
            if (farAwayDrawerData != null) {
                // Remembered per handler, so the same lambda instances are reused across
                // recompositions until handleFarAwayDrawerCtaClick changes. The primary CTA passes
                // true and the secondary passes false; for example, tapping the secondary CTA
                // calls handleFarAwayDrawerCtaClick(false).
                val onPrimaryCtaClick = remember(handleFarAwayDrawerCtaClick) { { handleFarAwayDrawerCtaClick(true) } }
                val onSecondaryCtaClick = remember(handleFarAwayDrawerCtaClick) { { handleFarAwayDrawerCtaClick(false) } }
                k_2.h(farAwayDrawerData, onPrimaryCtaClick, onSecondaryCtaClick, dismissFarAwayDrawer)
            }
        }

        // Receives the possibly null upsell state, the upsell sheet state owned here, refreshCart
        // and the shared scope.
        k_2.c(drawerState, bakeryUpsellSheetState, refreshCart, coroutineScope = scope)

        // The sides drawer is composed only when both sidesState and its sides are non-null. Its
        // sheet state belongs to the caller.
        val sides = state.sidesState?.sides
        if (sides != null) {
            SidesDrawerContainer(sides, sidesDrawerState)
        }

        // Keyed on a value read from the checkout sheet state, so the effect is cancelled and
        // restarted whenever that value changes. Each run builds a CartBottomSheetEffect from the
        // sheet and checkoutDrawerState and invokes it.
        LaunchedEffect(checkoutDrawerSheetState.d()) {
            CartBottomSheetEffect(checkoutDrawerSheetState, checkoutDrawerState)()
        }
        k_2.d(checkoutDrawerState, checkoutDrawerSheetState)

        // Passes null as the third argument and forwards dismissal to
        // handleSubscribeDrawerDismiss. The opener above is what shows this sheet.
        SubscriptionDrawerContainer(
            subscribeBottomSheetState,
            subscribeDrawerData,
            null,
            { handleSubscribeDrawerDismiss() }
        )

        // Receives three category drawable ids and whether the checkout sheet is currently
        // visible. Reading isVisible here makes this call run again when visibility changes.
        g_2.v(
            listOf(
                R.drawable.ico_cat_listing_bakery_white,
                R.drawable.ico_cat_listing_drinks_white,
                R.drawable.ico_cat_listing_salad_white
            ),
            checkoutDrawerSheetState.isVisible
        )

        // Keyed on Unit, so collection starts once and lasts as long as this composable stays in
        // composition. launchIn(this) ties it to the effect's scope, which is cancelled when the
        // composable leaves.
        LaunchedEffect(Unit) {
            rewardStoreEvents.onEach {
                // show() suspends until the sheet is open, so trackViewRewardsOverlay runs only
                // after opening finishes, and not at all if the coroutine is cancelled first.
                // Events other than Open and Close are ignored.
                if (it is RewardStoreEvent.Open) {
                    rewardStoreSheetState.show()
                    trackViewRewardsOverlay()
                } else if (it is RewardStoreEvent.Close) {
                    rewardStoreSheetState.hide()
                }
            }.launchIn(this)
        }

        // Composed last, so the reward store sheet draws above every other child of the Box.
        CyreRixPointsBottomSheetContainer(rewardStoreViewState, rewardStoreSheetState)
    }
}
