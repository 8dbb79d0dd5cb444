/*
 * Holds every argument of one composable call, plus a changed bitmask, so the call can be replayed
 * as a (Composer, Int) lambda. Invoking it forwards the stored values, then the composer and the
 * derived flags, to i_2.v. Parameter names do not always match the types they hold, and the types
 * are what reach the call.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import productgrid.ProductGridViewState
import util.ComposeFlags

// Re-runs the product grid screen with the captured arguments when it is recomposed.
class ProductGridContent (
    private val viewState: ProductGridViewState,
    private val navigationChannel: NavigationManager,
    private val snackbarManager: EventChannelManager,
    private val subscribeBottomSheetState: ModalBottomSheetState,
    private val onBackPress: OpenSigninDrawerReference,
    private val onHeroPress: OnHeroPressRef,
    private val onItemPress: OnProductPressRef,
    private val closeNotification: CloseNotificationRef,
    private val onActivityResult: ActivityResultRef,
    private val complete: CompleteRef,
    private val onSubcategoryPress: AddItemToCartRef,
    private val onSearchPress: CustomizeCtaPressRef,
    private val onFilterPress: AddMealToCartRef,
    private val onRetry: CancelAddToOrderRef,
    private val onAddToOrder: ShowUpsellRef,
    private val addToOrderManager: EventChannelManager,
    private val onScroll: CheckQuantityAndAddReference,
    private val sessionId: Number,
    private val onCategoryPress: FetchDataReference,
    private val onProductPress: ComboConversionCtaPressReference,
    private val onBasketPress: RedeemOfferCtaPressReference,
    private val onLoginPress: TrackMerchCardCtaTapReference,
    private val title: String,
    private val onSipsBannerPress: LoyaltyAboutTimesCheckinRef,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming Int is ignored. The flags always come from the stored changed value with its
     * lowest bit set, for example changed 6 becomes 7 before it goes through
     * ComposeFlags.updateChangedFlags.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Arguments are positional. snackbarManager and addToOrderManager share a type, so
        // swapping or reordering them would still compile but change their meaning.
        i_2.v(
            viewState,
            navigationChannel,
            snackbarManager,
            subscribeBottomSheetState,
            onBackPress,
            onHeroPress,
            onItemPress,
            closeNotification,
            onActivityResult,
            complete,
            onSubcategoryPress,
            onSearchPress,
            onFilterPress,
            onRetry,
            onAddToOrder,
            addToOrderManager,
            onScroll,
            sessionId,
            onCategoryPress,
            onProductPress,
            onBasketPress,
            onLoginPress,
            title,
            onSipsBannerPress,
            composer,
            ComposeFlags.updateChangedFlags(changed or 1)
        )
    }

}
