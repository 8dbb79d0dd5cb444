/*
 * Lays out the order confirmation page: a close bar at the top, then one of two bodies chosen by
 * whether the order is gift-card-only. Regular orders get the status banner built from
 * state.orderStatus, followed by OrderTabs, which shows details or rating according to
 * state.selectedTabIndex. Gift-only orders skip both the banner and the tabs and go straight to a
 * gift card header, the rating screen and a footer. Every callback is passed unchanged to the
 * child that uses it, so these composables hold no state of their own.
 */
package app.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.CloseNavBar
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.views.TabRow
import com.telneto.bread.views.TabStyle
import com.telneto.bread.views.orderconfirmation.CallCafeHandler
import com.telneto.bread.views.orderconfirmation.DirectionsHandler
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivityAction
import com.telneto.bread.views.orderconfirmation.OrderConfirmationState
import com.telneto.bread.views.orderconfirmation.StarClickHandler
import com.telneto.bread.views.orderconfirmation.TabChangedHandler
import com.stripe.android.camera.framework.util.g_2
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

// contains the Composable for displaying the header info and tab contents
@Composable
fun OrderConfirmationContent(
    state: OrderConfirmationState,
    tabIndex: Int,
    onTabChanged: TabChangedHandler,
    onCallCafeClick: CallCafeHandler,
    onDirectionsClick: DirectionsHandler,
    onRatingSelected: StarClickHandler,
    needHelpClick: OrderConfirmationActivityAction
    ) {

    // The nav bar is the first child, so it stays at the top in both branches below.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Color.White)
    )
    {
        // LocalContext can only be read during composition, so it is fetched here and handed to
        // k_2.R together with state.navbarText.
        val context = LocalContext.current

        // Closing calls state.onBackPressed, so what back does is decided by whoever builds the
        // state, not here.
        CloseNavBar(
            k_2.R(state.navbarText, context),
            onClose = state.onBackPressed,
            hideDivider = true,
            theme = CafeColorStyle.White
        )

        // Orders that aren't gift-card-only show the status header and the tabs
        if (!state.giftCardOrderData.isGiftOnly) {
            // needHelpClick reaches only this banner; the gift-only branch has no help link, so
            // the callback goes unused there.
            Content(state.orderStatus, needHelpClick)

            // Tab switching, call, directions and rating callbacks pass through untouched; only
            // needHelpClick stays behind in this composable.
            OrderTabs(
                state = state,
                tabIndex = tabIndex,
                onTabChanged = onTabChanged,
                onCallCafeClick = onCallCafeClick,
                onDirectionsClick = onDirectionsClick,
                onRatingSelected = onRatingSelected
            )
        }
        else {
            // Immediately go to rating logic for orders purely with gift card item(s) and nothing else
            Column(modifier = Modifier.fillMaxSize()) {
                // Uses the same sectionTopPadding as the status banner, so the first content
                // starts at the same height in both branches.
                GiftCardOrderHeader(
                    state.giftCardOrderData,
                    Modifier.padding(top = AppDimens.sectionTopPadding, bottom = AppDimens.contentPadding)
                )
                // No tab row is drawn in this branch, yet tabIndex still goes in as rating,
                // exactly as in the tabbed layout.
                RatingScreen(state.howToPickUpData, onRatingSelected = onRatingSelected, headerText = g_2.R(R.string.gift_only_rating_title),
                    rating = tabIndex)
                // The footer is drawn only in the gift-only branch; the tabbed rating page has
                // none.
                RatingFooter()
            }
        }
    }
}

/**
 * Shows a tab row whose body is chosen by state.selectedTabIndex. Tapping a tab only calls
 * onTabChanged, so the highlight and the page move only after the caller updates the state.
 */
@Composable
fun OrderTabs(
    state: OrderConfirmationState,
    tabIndex: Int,
    onTabChanged: TabChangedHandler,
    onCallCafeClick: CallCafeHandler,
    onDirectionsClick: DirectionsHandler,
    onRatingSelected: StarClickHandler,
) {
    // Takes the full width, but its height comes from the tab row and page inside it.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The first style applies to the selected tab and the second to the others.
        val tabStyle = TabStyle(
            TextStyles.subtitleSmall.copy(color = ColorParser.tabSelectedText),
            TextStyles.captionMedium.copy(color = ColorParser.tabUnselectedText),
        )
        // The highlighted tab follows state.selectedTabIndex, while the rating page receives
        // tabIndex as rating; the two arrive separately.
        TabRow(
            index = state.selectedTabIndex,
            headings = state.tabHeadings as List<StringResource>,
            onTabSelected = { onTabChanged(it) },
            style = tabStyle,
            content = {
                when (state.selectedTabIndex) {
                    // Only index 0 shows details; every other value, such as 1, 2 or -1, falls to
                    // the rating screen.
                    0 -> DetailsScreen(
                        state = state,
                        onCallCafeClick = onCallCafeClick,
                        onDirectionsClick = onDirectionsClick
                    )
                    else -> RatingScreen(
                        state.howToPickUpData,
                        onRatingSelected = onRatingSelected,
                        headerText = g_2.R(R.string.star_rating_desc),
                        rating = tabIndex)
                }
            })
    }
}

/**
 * Forwards all seven arguments in the same order to OrderConfirmationContent and adds no
 * behaviour, so any parameter change must be made in both signatures.
 */
@Composable
fun RestartableOrderConfirmationContent(
    state: OrderConfirmationState,
    tabIndex: Int,
    onTabChanged: TabChangedHandler,
    onCallCafeClick: CallCafeHandler,
    onDirectionsClick: DirectionsHandler,
    onRatingSelected: StarClickHandler,
    needHelpClick: OrderConfirmationActivityAction,
) = OrderConfirmationContent(
    state,
    tabIndex,
    onTabChanged,
    onCallCafeClick,
    onDirectionsClick,
    onRatingSelected,
    needHelpClick
)
