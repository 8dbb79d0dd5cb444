/*
 * Draws the menu landing content from the view model's held state. It first registers the
 * context's side-item and navigation handlers with the view model. It then draws the category
 * list, whose callbacks each wrap the view model. The rewards banner shows only for a logged-in
 * profile when the limited-time offers flag is on. While the cart has a combo in progress, a
 * ComboBottomAction overlays the list.
 */
package com.telneto.bread.views.menu.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.common.extensions.getNavigationActionHandler
import com.telneto.bread.common.extensions.getSideItemActionHandler
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel
import components.ComboBottomAction
import app.ui.typography.AppDimens
import ui.menu.MenuCategoryList

@Composable
fun MenuLandingContent(viewModel: MenuCategoryViewModel) {
    // Destructuring follows the data class's component order, so categories comes first and the
    // banner second.
    val (categories, merchandisingBanner) = viewModel
        .menuHolder
        .getState()

    val context = LocalContext.current
    // This runs on each composition, so the handler is registered again on every recomposition,
    // not once.
    viewModel.bannerManager.onEvent(context.getSideItemActionHandler())

    // navigation data handling
    viewModel
        .navigator
        .setHandler(context.getNavigationActionHandler())

    //rewards and offers
    val sortedOffersEnable = viewModel.profileRepository.isLoggedIn() && viewModel.globalConfigModel.isBrazeLimitedTimeOffersEnabled()
    Box(modifier = Modifier.c(1f), contentAlignment = Alignment.b) {
        // Reading merchandisingBanner.value here ties this composition to banner changes, so
        // setting a new banner redraws the list.
        MenuCategoryList(
            menuCategories = categories,
            merchandisingBanner = merchandisingBanner.value,
            onCategoryTap = CategoryTapReference(viewModel),
            onBannerDeeplink = MerchandisingBannerDeeplinkReference(viewModel),
            onMyRewardsAndOffersTap = RewardsOfferNavigation(viewModel),
            showRewardsBanner = sortedOffersEnable,
        )
        // Checked on each composition, so the combo action appears or disappears as the cart model
        // reports.
        if (viewModel.cartModel.hasComboInProgress()) {
            Column(
                modifier = Modifier
                    .s()
                    .padding(
                        bottom = AppDimens.defaultPadding,
                        end = AppDimens.defaultPadding,
                    )
                    .align(Alignment.j),
                horizontalAlignment = Alignment.n,
            ) {
                ComboBottomAction(null)
            }
        }
    }
}

/** [MenuLandingContent] in the compiled form Java callers use (the composer and changed flags). */
@Composable
fun MenuLandingContent(viewModel: MenuCategoryViewModel, composer: androidx.compose.runtime.Composer?, changed: Int) =
    MenuLandingContent(viewModel)
