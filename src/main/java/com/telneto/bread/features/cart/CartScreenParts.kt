package com.telneto.bread.features.cart

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.cart.ui.TimeOfferModalData
import app.learnmore.LearnMoreDialogData
import app.rewards.RewardsChoiceModalData
import app.cart.ui.Action
import app.cart.ui.Charge
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.composables.QuantitySelectorData
import com.telneto.bread.features.cart.rewards.CartRewardData

/** A quantity picked in the quantity selector drawer, as renderCartScreen hands it on. */
typealias QuantitySelectorApprovalItem = QuantitySelectorData

/** Opens one of the cart screen's drawers; renderCartScreen hands its opener to whoever asks. */
typealias popContinueShoppingModal = (CartDrawer) -> Unit

/**
 * A highlight line of the cart's rewards banner ("1 Reward", "2 Offers", …); the banner joins them
 * into one line.
 */
typealias CartItemBindingModel = StringResource

/** What a tap on the rewards banner's header link does: the reward store's CTA. */
typealias RewardClickAction = OpenCtaClickReference

/** The rewards banner the cart content shows while rewards show. */
typealias CartBannerContentLambda = RewardsCardComposable

/** The reward store's sheet events (open, close) the cart screen follows. */
typealias CartEvent2 = RewardStoreViewModel.SheetEvent

/** Which of renderCartScreen's plain callbacks fired, for CartScreenContent's analytics callbacks. */
enum class CartAnalyticsEvent { CONTENT_ACTION, REWARDS_OVERLAY_VIEW, FAR_AWAY_DRAWER_DISMISS }

/** The page-load analytics a subscribe drawer opened from the cart carries. */
class SubscriptionPageLoadAnalytics

/** The drawers renderCartScreen opens when asked through its registered opener. */
sealed class CartDrawer {
    /** The subscribe drawer for one item, with what the drawer's opening is told. */
    data class Subscribe(
        val itemId: String,
        val isInCart: Boolean,
        val pageLoadAnalyticsData: SubscriptionPageLoadAnalytics,
        val hasBeenOpenedFromItemCard: Boolean,
        val hasRecurringCharges: Boolean,
        val hasVariations: Boolean,
    ) : CartDrawer()

    object QuantitySelector : CartDrawer()

    object Checkout : CartDrawer()

    object BakeryUpsell : CartDrawer()
}

/** One cart line as the cart screen's item row shows it. */
data class CartItemData(
    val title: StringResource,
    val description: StringResource,
    val imageData: AsyncImageData,
    val removeAction: Action,
    val price: StringResource,
    val customization: StringResource,
    val quantity: Int,
    val updateQuantity: () -> Unit,
    val customizedHeader: StringResource,
    val caffeineWarningText: () -> Unit,
    val greenAction: StringResource,
    val discountText: StringResource,
    val onItemClick: () -> Unit,
    val onComboChildItemClick: () -> Unit,
    val portion: StringResource,
    val id: String,
)

/** The utensils toggle: texts for both states, the toggle's state and what a toggle does. */
data class UtensilsToggleData(
    val title: StringResource,
    val header: StringResource,
    val selectedHeader: StringResource,
    val description: StringResource,
    val selectedDescription: StringResource,
    val onToggle: () -> Unit,
    val toggleState: MutableState<Boolean>,
    val id: String,
)

/** The cart's checkout summary: charges, disclaimers, the promo-code and checkout actions. */
data class CheckoutSummaryData(
    val charges: List<Charge>,
    val disclaimers: List<StringResource>,
    val checkoutButtonText: StringResource,
    val addOrRemovePromoCodeLabel: StringResource,
    val totalSavedText: StringResource,
    val addOrRemovePromoCode: () -> Unit,
    val checkout: () -> Unit,
)

/** What the cart content column shows: its title, whether the rewards banner shows, and its rows. */
data class CartViewState(
    val title: StringResource,
    val isContentVisible: Boolean,
    val rows: List<Any>,
)

/** Closes the cart screen (the content's close button). */
typealias CartCloseHandler = () -> Unit

/**
 * The cart screen's content: a column that [CartContentLambda] fills from the cart state (its
 * title, the rewards banner while rewards show, the cart rows builder's rows, its summary last) and the given dialogs,
 * banner texts and callbacks.
 */
@Composable
internal fun CartScreenContent(
    timeOfferModalData: TimeOfferModalData?,
    learnMoreDialogData: LearnMoreDialogData?,
    state: CartState,
    context: Context,
    onBack: () -> Unit,
    screenWidth: Int,
    rewards: List<CartRewardData>,
    rewardsChoiceModalData: RewardsChoiceModalData,
    headerTitle: StringResource,
    headerToggleItems: List<StringResource>,
    scrollToIdentifier: StringResource,
    onHeaderCtaClick: OpenCtaClickReference,
    contentAction: () -> Unit,
) {
    val viewState = CartViewState(state.navbarText, state.showRewards, state.items)
    Column {
        CartContentLambda(
            timeOfferModalData, learnMoreDialogData, viewState, context, onBack, screenWidth, rewards,
            rewardsChoiceModalData, headerTitle, headerToggleItems, scrollToIdentifier, onHeaderCtaClick, contentAction
        ).invoke(this, currentComposer, 0)
    }
}
