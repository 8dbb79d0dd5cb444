/*
 * Composable content for the product grid whose branch is picked by kind. Kind 0 draws one tab's
 * body: it reads the menu view model's tab helper, state holder and handlers, wraps view model and
 * activity methods in reference objects, and passes them with the sheet state to
 * ProductGridScreen. Any other kind draws TabRowContent over the categories and the selected-tab
 * state, and fills each tab by invoking a new kind-0 instance with the same composer. Each call
 * builds fresh callback objects and reads the view model state at that moment.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import com.adobe.marketing.mobile.internal.util.ProductGridScreen
import com.adobe.marketing.mobile.internal.util.RecentsAndFavoritesScreen
import com.telneto.bread.network.models.RewardsModel
import app.ui.layout.TabRowContent

/**
 * kind chooses the branch: 0 renders a tab body, and any other value renders the tab row around a
 * kind-0 instance that shares this activity and contentState.
 */
class ProductGridContentLambda(
    val activity: ProductGridActivity,
    val contentState: ModalBottomSheetState,
    val kind: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                val selectedTabIndex = activity.menuViewModel.categoryTabHelper.selectedTabIndex.value
                // On the first tab a signed-in user gets the recents and favourites instead of the grid; signed-out
                // users and every other tab fall through to the grid.
                if (selectedTabIndex == 0) {
                    val isLoggedIn = activity.menuViewModel.categoryTabHelper.telnetoAccountManager.isLoggedIn()
                    if (isLoggedIn) {
                        // Mask 15: the four leading arguments use their defaults
                        RecentsAndFavoritesScreen()
                        // Returning here skips building the grid's callbacks and the grid screen call
                        // entirely.
                        return
                    }
                }
                // The state, navigator and callbacks are fetched on each invocation, so every
                // recomposition passes ProductGridScreen the view model's current state and new
                // wrapper instances.
                val state = activity.menuViewModel.stateHolder.getState()
                val navigator = activity.menuViewModel.navigator
                val productGridEventHandler = activity.menuViewModel.primaryHandler
                val openSignInBottomSheet = OpenSigninDrawerReference(activity)
                val onHeroCtaClick = OnHeroPressRef(activity.menuViewModel)
                val onProductCardClick = OnProductPressRef(activity.menuViewModel)
                val dismissRedirectNotification = CloseNotificationRef(activity.menuViewModel)
                val handleNetworkError = ActivityResultRef(activity.menuViewModel)
                val navigatorDialog = CompleteRef(activity)
                val addItemToCart = AddItemToCartRef(activity.menuViewModel)
                val onCustomizeCtaPress = CustomizeCtaPressRef(activity.menuViewModel)
                val addMealToCart = AddMealToCartRef(activity.menuViewModel)
                val onCancelAddToOrderTap = CancelAddToOrderRef(activity.menuViewModel)
                val onOpenProductUpsell = ShowUpsellRef(activity)
                // The view model's secondaryHandler is passed directly as the upsell add action
                // rather than wrapped, while primaryHandler goes in as the grid's event handler.
                val onAddUpsellItemToOrderTap = activity.menuViewModel.secondaryHandler
                val checkQuantityAndAdd = CheckQuantityAndAddReference(activity.menuViewModel)
                // The index is read again here instead of reusing the earlier value; for a
                // signed-out user on the first tab, this passes 0 to the grid.
                val selectedTabIndex2 = activity.menuViewModel.categoryTabHelper.selectedTabIndex.value
                val onToggleFavoriteCtaPress = FetchDataReference(activity.menuViewModel)
                val onItemClick = ComboConversionCtaPressReference(activity.menuViewModel)
                val redeemOfferCtaOnClick = RedeemOfferCtaPressReference(activity.menuViewModel)
                val trackMerchCardCtaTapAnalytics = TrackMerchCardCtaTapReference(activity.menuViewModel)
                val categoryId = activity.menuViewModel.categoryTabHelper.categoryId
                // Banner text is only shown for category 36 when the 30x sips logic is enabled
                val bannerText = if (categoryId == 36L) {
                    // The == true comparison gives false when information or subscriptionDetail is
                    // null, as well as when the flag is off.
                    val is30xSipsLogicEnabled = RewardsModel.information?.subscriptionDetail?.is30xSipsLogicEnabled == true
                    val item = activity.menuViewModel.subscriberReward?.getRewardContent()?.item
                    // For example, category 36 with the flag on but no subscriber reward item
                    // gives null, so no banner text reaches the grid.
                    if (is30xSipsLogicEnabled && item != null) {
                        item.bannerText
                    } else {
                        null
                    }
                } else {
                    null
                }
                val openMealCustomizationBottomSheet = ProductGridCallback(activity, 2)
                // The arguments are positional, so their order must follow ProductGridScreen's
                // parameters; swapping two callbacks of the same type would still compile but send
                // events to the wrong handler.
                ProductGridScreen(
                    state,
                    navigator,
                    productGridEventHandler,
                    contentState,
                    openSignInBottomSheet,
                    onHeroCtaClick,
                    onProductCardClick,
                    dismissRedirectNotification,
                    handleNetworkError,
                    navigatorDialog,
                    addItemToCart,
                    onCustomizeCtaPress,
                    addMealToCart,
                    onCancelAddToOrderTap,
                    onOpenProductUpsell,
                    onAddUpsellItemToOrderTap,
                    checkQuantityAndAdd,
                    selectedTabIndex2,
                    onToggleFavoriteCtaPress,
                    onItemClick,
                    redeemOfferCtaOnClick,
                    trackMerchCardCtaTapAnalytics,
                    bannerText,
                    openMealCustomizationBottomSheet
                )
            }
            else -> {
                // These come from the same tab helper the kind-0 branch reads, so the index chosen
                // in the tab row decides whether that body shows recents or the grid.
                val categories = activity.menuViewModel.categoryTabHelper.categories.value
                val selectedTabIndexState = activity.menuViewModel.categoryTabHelper.selectedTabIndex
                val itemBuilder = ProductGridContentLambda(activity, contentState, 0)
                // The body lambda calls the kind-0 instance with changed set to 0, reusing this
                // call's composer.
                TabRowContent(categories, selectedTabIndexState) { itemBuilder(composer, 0) }
            }
        }
    }
}
