package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.q4_2
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.account.models.AccountViewModel
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel4
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.composables.layout.modals.ModalRenderIfVisible
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.network.utils.GlobalConfigModel

/**
 * The cart screen CartActivity shows: reads the view models' state and hands it, with their
 * callbacks, on to [CartScreenContent]; on entering the screen it loads the cart (its rows come from the
 * cart rows builder) and runs the cart's start effect, and shows the app's modal dialog over it. Inputs no
 * view model holds (timed offer, learn-more dialog, banner highlights, footer) go on as null.
 */
@Composable
internal fun CartScreen(
    cartViewModel: CartViewModel,
    accountAddress: String,
    isSmsPhoneNumber: Boolean,
    bakeryUpsellViewModel: BakeryUpsellViewModel,
    rewardsViewModel: RewardsCartViewModel,
    checkoutViewModel: CheckoutViewModel4,
    accountViewModel: AccountViewModel,
    rewardStoreViewModel: RewardStoreViewModel,
    config: GlobalConfigModel,
    subscriptionDrawersViewModel: SubscriptionDrawerViewModel
) {
    val activity = LocalContext.current as CartActivity
    val state = cartViewModel.uiState
    LaunchedEffect(Unit) {
        cartViewModel.refreshCart()
        // The view model asks for the quantity selector through its loading events, and for the
        // checkout once the cart's checkout found nothing to fix first.
        cartViewModel.loadingManager.collect { event ->
            if (event is ToggleCartSelector && event.isOpen) activity.openDrawer?.invoke(CartDrawer.QuantitySelector)
            if (event is CartRefreshingState) {
                // The checkout reloads the cart (its total) as it opens.
                cartViewModel.continueOrderSubmit()
                activity.openDrawer?.invoke(CartDrawer.Checkout)
            }
        }
    }
    // The cart's start effect (d0_2 kind 28's): the checkout's CVV prompt flag and its navigation events.
    LaunchedEffect(Unit) { CollectCartFlowLambda(activity).run() }
    // The sides drawer (a combo's side changed in the cart) opens and closes on the view model's dialog events, as in kind 28.
    val sidesSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { cartViewModel.dialogManager.onEvent { q4_2(scope, sidesSheetState, 1)(it) } }
    CartScreenContent(
        state,
        OnBackPressedRef(activity),
        OnQuantitySelectionReference(cartViewModel),
        { activity.openDrawer = it },
        null,
        GetCartSummaryReference(cartViewModel),
        rewardsViewModel.cartRewards,
        rewardsViewModel.rewardsChoiceModal,
        null,
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true),
        OnSubscribeDrawerOpenReference(subscriptionDrawersViewModel),
        HandleDrawerDismissReference(subscriptionDrawersViewModel),
        null,
        null,
        bakeryUpsellViewModel,
        checkoutViewModel.uiState.collectAsState().value,
        sidesSheetState,
        state.navbarText,
        null,
        null,
        OpenCtaClickReference(rewardStoreViewModel),
        rewardStoreViewModel.uiStateFlow.collectAsState().value,
        rewardStoreViewModel.sheetEventFlow,
        { rewardStoreViewModel.trackRewardsOverlay("Cart", null) },
        null,
        null
    )()
    // The dialogs the cart and its checkout ask for (ModalController) show over the screen.
    ModalRenderIfVisible()
}
