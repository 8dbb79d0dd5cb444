package com.telneto.bread.features.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import app.rewards.RewardsChoiceModalData
import app.cart.ui.TimeOfferModalData
import app.learnmore.LearnMoreDialogData
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscribeDrawerState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerKind
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreState
import kotlinx.coroutines.flow.SharedFlow

/**
 * The constructor order does not match renderCartScreen's parameter order. Nullable callbacks such
 * as trackEvent, loyaltyState and onRewardsClick are allowed to be absent, because invoke guards
 * each of them with a safe call.
 */
internal class CartScreenContent(private val state: CartState,
                        private val onBack: OnBackPressedRef,
                        private val onQuantitySelection: OnQuantitySelectionReference,
                        private val onAction: ((popContinueShoppingModal) -> Unit)?,
                        private val trackEvent: ((CartAnalyticsEvent) -> Unit)?,
                        private val refreshCart: GetCartSummaryReference,
                        private val rewards: List<CartRewardData>,
                        private val rewardsChoiceModalData: RewardsChoiceModalData,
                        private val subscriptionDrawer: SubscribeDrawerState?,
                        private val subscribeBottomSheetState: ModalBottomSheetState,
                        private val onSubscribeDrawerOpen: OnSubscribeDrawerOpenReference,
                        private val handleSubscribeDrawerDismiss: HandleDrawerDismissReference,
                        private val timeOfferModalData: TimeOfferModalData?,
                        private val learnMoreDialogData: LearnMoreDialogData?,
                        private val bakeryUpsellDrawer: BakeryUpsellViewModel?,
                        private val checkoutDrawerState: CheckoutDrawerState,
                        private val sidesDrawerState: ModalBottomSheetState,
                        private val headerTitle: StringResource,
                        private val cartItems: List<CartItemBindingModel>?,
                        private val footerText: StringResource?,
                        private val onHeaderCtaClick: OpenCtaClickReference,
                        private val rewardStoreViewState: RewardStoreState,
                        private val rewardStoreEvents: SharedFlow<CartEvent2>,
                        private val trackViewRewardsOverlay: (CartAnalyticsEvent) -> Unit,
                        private val loyaltyState: CartEventHandler?,
                        private val onRewardsClick: ((CartAnalyticsEvent) -> Unit)?) {
    // Must be called from composition. It rebuilds the wrapper lambdas on every call and passes
    // them down together with the stored values.
    @Composable
    operator fun invoke() {
        // Null inputs are defaulted here: a missing onAction becomes an empty lambda, null
        // cartItems becomes an empty list, and a null footerText becomes a StringResource of an
        // empty string. The subscribe-open lambda ignores all six of its arguments and calls
        // onSubscribeDrawerOpen with none. Dismissal always passes
        // SubscriptionDrawerKind.CollapsedDrawer.instance. onRewardsClick always receives
        // FAR_AWAY_DRAWER_DISMISS, whatever triggered it.
        renderCartScreen(
            state,
            onBack,
            onQuantitySelection,
            onAction ?: { },
            { trackEvent?.invoke(CartAnalyticsEvent.CONTENT_ACTION) },
            refreshCart,
            rewards,
            rewardsChoiceModalData,
            subscriptionDrawer,
            subscribeBottomSheetState,
            { _, _, _, _, _, _ -> onSubscribeDrawerOpen() },
            { handleSubscribeDrawerDismiss(SubscriptionDrawerKind.CollapsedDrawer.instance) },
            timeOfferModalData,
            learnMoreDialogData,
            bakeryUpsellDrawer,
            checkoutDrawerState,
            sidesDrawerState,
            headerTitle,
            cartItems.orEmpty(),
            footerText ?: StringResource(""),
            onHeaderCtaClick,
            rewardStoreViewState,
            rewardStoreEvents,
            { trackViewRewardsOverlay(CartAnalyticsEvent.REWARDS_OVERLAY_VIEW) },
            { loyaltyState?.invoke(it) },
            { onRewardsClick?.invoke(CartAnalyticsEvent.FAR_AWAY_DRAWER_DISMISS) })
    }
}
