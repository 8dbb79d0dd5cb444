/*
 * Compose pieces for the menu category screen. One is a list that fades the category header
 * content in once categories exist. The other is a carousel wrapper that slides and fades its
 * content in on first composition after a configurable delay.
 */
package ui.menu

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import menu.MenuCategoryView as MenuCategory
import com.telneto.bread.views.menu.views.MenuCategoryHeaderContent
import com.telneto.bread.views.menu.views.CategoryTapReference
import com.telneto.bread.views.menu.views.MerchandisingBanner
import com.telneto.bread.views.menu.views.MerchandisingBannerDeeplinkReference
import com.telneto.bread.views.menu.views.RewardsOfferNavigation

@Composable
fun MenuCategoryList(
    menuCategories: List<MenuCategory>,
    merchandisingBanner: MerchandisingBanner,
    onCategoryTap: CategoryTapReference,
    onBannerDeeplink: MerchandisingBannerDeeplinkReference?,
    onMyRewardsAndOffersTap: RewardsOfferNavigation,
    showRewardsBanner: Boolean
) {
    // Empty categories keep the header hidden; it fades in when the list becomes non-empty and
    // fades out if it empties again.
    AnimatedVisibility(
        visible = menuCategories.isNotEmpty(),
        enter = androidx.compose.animation.fadeIn(),
        exit = androidx.compose.animation.fadeOut()
    ) {
        // Banner clicks forward the link with the banner's messageId and are ignored when
        // onBannerDeeplink is null.
        MenuCategoryHeaderContent(
            showRewardsAndOffers = showRewardsBanner,
            banner = merchandisingBanner,
            onBannerClick = { link -> onBannerDeeplink?.invoke(link, merchandisingBanner.messageId) },
            categories = menuCategories,
            onRewardsAndOffersClick = onMyRewardsAndOffersTap,
            onCategoryClick = onCategoryTap
        )

    }
}

@Composable
fun CategoryCarousel(animationDelay: Int, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // Starting at false with a target of true makes the enter animation run when the carousel
    // first appears, instead of showing it already visible.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Keyed on density so the pixel offset is recomputed when density changes; 100.dp at density
    // 2.5 gives 250px, so content starts 250px below and slides up.
    val offsetCallback1 = remember(density) { DpToPxMapper(density, 100.dp, 0) }
    // Slide and fade each last 400ms after animationDelay, so a 150ms delay finishes at 550ms.
    val enter = slideInVertically(
        animationSpec = tween(400, delayMillis = animationDelay),
        initialOffsetY = offsetCallback1
    ) + fadeIn(
        initialAlpha = 0f,
        animationSpec = tween(400, delayMillis = animationDelay)
    )
    val offsetCallback2 = remember(density) { DpToPxMapper(density, 100.dp, 1) }

    // Exit mirrors the entry, sliding 100dp down while fading out with the same timing.
    val exit = slideOutVertically(
        animationSpec = tween(400, delayMillis = animationDelay),
        targetOffsetY = offsetCallback2
    ) + fadeOut(
        animationSpec = tween(400, delayMillis = animationDelay)
    )

    AnimatedVisibility(
        visibleState = visibleState,
        enter = enter,
        exit = exit,
        content = { content() }
    )
}

/**
 * Private file-level values created once when the file is first loaded.
 */
private val placeholderImage = AsyncImageData(
    uri = Uri.EMPTY,
    contentDescription = "",
    fallbackResId = R.drawable.ic_placeholder_category_listing_category
)
private val sandwichTitle = StringResource("Sandwich")
