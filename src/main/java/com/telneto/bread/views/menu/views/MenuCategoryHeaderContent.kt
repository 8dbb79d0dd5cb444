/*
 * Lays out the top of the menu category screen as a padded, vertically scrolling column: a title,
 * an optional merchandising banner, then one entry per category. When showRewardsAndOffers is
 * true, the title shares a row with a tappable rewards-and-offers link pushed to the far side;
 * otherwise the title stands alone at full width. The banner card is drawn only when its image URI
 * differs from Uri.EMPTY. Every category item is wrapped in StaggeredEntrance with a value that
 * grows with its position.
 */
package com.telneto.bread.views.menu.views

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addWidthSpacer
import com.telneto.bread.common.extensions.noRippleClickable as clickableNoRipple
import com.telneto.bread.common.extensions.margin
import com.telneto.bread.common.extensions.testId
import composables.MerchandisingBannerCard
import ui.menu.CategoryCarousel as StaggeredEntrance
import menu.MenuCategoryView as MenuCategory
import theme.Dimens
import app.ui.typography.AppTypography

@Composable
fun AnimatedVisibilityScope.MenuCategoryHeaderContent(
    showRewardsAndOffers: Boolean,
    banner: MerchandisingBanner,
    onBannerClick: (String) -> Unit,
    categories: List<MenuCategory>,
    onRewardsAndOffersClick: () -> Unit,
    onCategoryClick: (MenuCategory) -> Unit,
) {
    // Horizontal padding sits outside verticalScroll, so the side insets apply to the whole
    // scrolling area.
    Column(
        modifier = Modifier
            .padding(PaddingValues(start = Dimens.spacingLarge, end = Dimens.spacingLarge))
            .verticalScroll(rememberScrollState())
    ) {
        if (showRewardsAndOffers) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .testId("menu_banner"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.category_header),
                    modifier = Modifier.testId("menu_category_screen").margin(0f, 0f),
                    style = AppTypography.sectionTitle,
                )
                // The wrapper lambda is remembered per onRewardsAndOffersClick, so it is rebuilt
                // only when the caller passes a different callback and the clickable modifier sees
                // the same instance across recompositions.
                val onClick = remember(onRewardsAndOffersClick) { { onRewardsAndOffersClick() } }
                Row(
                    modifier = Modifier
                        .clickableNoRipple(onClick = onClick)
                        .wrapContentHeight()
                        .padding(top = Dimens.spacingSmall)
                ) {
                    Text(
                        text = stringResource(R.string.my_rewards_and_offers),
                        style = AppTypography.bodyText,
                    )
                    addWidthSpacer()
                    // contentDescription is a fixed, non-localized identifier string rather than a
                    // string resource.
                    Image(
                        painter = painterResource(R.drawable.right_caret_rebrand),
                        contentDescription = "explore_rewards_and_offers_right_caret_icon",
                        modifier = Modifier.size(13.dp).align(Alignment.CenterVertically),
                    )
                }
            }
        } else {
            // This branch uses the same title text and testId as the other one; only the
            // surrounding layout differs.
            Text(
                text = stringResource(R.string.category_header),
                modifier = Modifier.fillMaxWidth().margin(0f, 0f).testId("menu_category_screen"),
                style = AppTypography.sectionTitle,
            )
        }
        // A banner whose image URI equals Uri.EMPTY is skipped entirely.
        if (banner.imageData.uri != Uri.EMPTY) {
            MerchandisingBannerCard(banner, onBannerClick)
        }
        // With the formula below, index 0 passes 180, index 1 passes 260 and index 2 passes 340,
        // rising by 80 per item; an empty list draws nothing after the banner.
        categories.forEachIndexed { index, category ->
            // Each category enters a little later than the one before it
            StaggeredEntrance((index + 1) * 80 + 100) {
                MenuCategoryItem(category, onCategoryClick)
            }
        }
    }
}
