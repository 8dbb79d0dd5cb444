/*
 * Renders the mix-and-match picker as a column with a category list above one scrolling list of
 * product cards, and defines sample ProductCards data for it. categoryIndex and productIndex drive
 * two separate LazyListState objects, and changing either one starts an animated scroll of the
 * matching list. Positions of the product list flow back out through state.onProductScrollToIndex.
 * The product list flattens every category into a single run of cards, so productIndex counts
 * products across category boundaries.
 */
package com.telneto.bread.views.mixandmatch

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.e0
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.features.menu.productgrid.ProductGridCartAction
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.common.composables.layout.ContentContainer
import kotlinx.coroutines.launch

// Section: Composable function
@Composable
fun MixAndMatchContent(modifier: Modifier, categoryIndex: Int, productIndex: Int, state: ProductCards) {

    // The same modifier passed in here is applied again to the LazyColumn below, with extra
    // horizontal padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This scope is tied to the composition, so scroll animations launched from it are
        // cancelled when MixAndMatchContent leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        // This state drives the product LazyColumn and keeps its scroll position across
        // recompositions.
        val listState = rememberLazyListState()
        // This is separate state for the category list inside ContentContainer, so the two lists
        // scroll independently.
        val listStateMixAndMatch = rememberLazyListState()

        // The effect runs on first composition and again whenever categoryIndex changes; a
        // recomposition with the same index starts no new scroll.
        LaunchedEffect(key1 = categoryIndex) {
            coroutineScope.launch { listStateMixAndMatch.animateScrollToItem(categoryIndex) }
        }
        // This index is a position in the flattened list built below. With the preview data,
        // productIndex 5 lands on the first salad, after the five sandwiches.
        LaunchedEffect(key1 = productIndex) {
            coroutineScope.launch { listState.animateScrollToItem(productIndex) }
        }
        // listState and a callback that forwards each reported index to onProductScrollToIndex are
        // passed to e0.
        e0(listState) { index -> state.onProductScrollToIndex(index) }

        ContentContainer {
            // The category list shares listStateMixAndMatch with the first effect, so its animated
            // scrolls land here. It is invoked directly with the current composer, so it composes
            // as this container's content.
            MixAndMatchListContent(listStateMixAndMatch, state, categoryIndex).invoke(currentComposer, 0)
        }

        // Items are added without a key, so the position identifies each card, and repeated
        // placardIds in the data cause no key clash.
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 10.dp)
                .then(m2_2.b),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Categories are emitted in order with no header rows. filterIsInstance drops any item
            // that is not a ProductGridItem, so such items add no cards and shift no indexes.
            state.categories.forEach { category ->
                items(category.items.filterIsInstance<ProductGridItem>()) { product ->
                    MixAndMatchProductCard(product, state)
                }
            }
        }
    }
}

// Section: Preview data
private val previewData = ProductCards(
    categories = listOf(
        ProductGridCategory(
            id = 0,
            name = "Sandwiches",
            description = "A free side comes with your entree or choose a premium side.",
            key = "Sandwiches",
            items = listOf(
                ProductGridItem(
                    placardId = 0,
                    name = "The Signature Take Chicken Sandwich",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // A dollar sign followed by a digit is not a Kotlin string template, so
                        // the price text stays literal. Each description is one unstyled appended
                        // run.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check)
                ),
                ProductGridItem(
                    placardId = -12231,
                    name = "French Ciabatta Dipper",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // From this item on, the sandwiches set customizeAction, so the sample
                        // holds cards both with and without a customize action.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                ),
                ProductGridItem(
                    placardId = 2,
                    name = "Chicken Bacon Rancher",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // placardId values repeat across categories. 2 and 3 appear again in
                        // Salads, and 4 appears again in Soups.
                        append("$12.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                ),
                ProductGridItem(
                    placardId = 3,
                    name = "Chicken Chipotle Avo Melt",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        append("$12.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize),
                ),
                ProductGridItem(
                    placardId = 4,
                    name = "Toasted Italiano",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // This is the last sandwich, so Sandwiches occupies flattened positions 0
                        // through 4.
                        append("$12.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                )
            )
        ),
        ProductGridCategory(
            id = 1,
            name = "Salads",
            description = "A free side comes with your entree or choose a premium side.",
            key = "Salads",
            items = listOf(
                ProductGridItem(
                    placardId = 2,
                    name = "Harvest Medley Chicken Salad",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // This salad is at flattened position 5 and, like the first sandwich,
                        // leaves out customizeAction.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check)
                ),
                ProductGridItem(
                    placardId = 3,
                    name = "Fuji Apple Chicken Salad",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // Salads end at position 6, and Soups follow at positions 7 and 8, making
                        // nine cards in all.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                )
            )
        ),
        ProductGridCategory(
            id = 2,
            name = "Soups",
            description = "A free side comes with your entree or choose a premium side.",
            key = "Soups",
            items = listOf(
                ProductGridItem(
                    placardId = 4,
                    name = "Autumn Squash Soup",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // This card reuses the Toasted Italiano placardId 4 but sits at position
                        // 7.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                ),
                ProductGridItem(
                    placardId = 5,
                    name = "Black Bean Soup",
                    imageData = AsyncImageData(Uri.EMPTY, ""),
                    description = buildAnnotatedString {
                        // This is the last card, at position 8. The callbacks after the data are
                        // empty lambdas, so selecting, customizing or scrolling with this data
                        // does nothing.
                        append("$10.99 • Regular • 569 cal")
                    },
                    availability = ProductAvailability.AVAILABLE,
                    addToCartAction = ProductGridCartAction(StringResource(R.string.select), StringResource(R.string.selected), R.drawable.select_confirm_check),
                    customizeAction = StringResource(R.string.customize)
                )
            )
        )
    ),
    onCategoryTabTap = {},
    onProductScrollToIndex = {},
    onSelectPress = {},
    onProductPress = { _, _, _ -> },
    onCustomizePress = { _, _, _ -> }
)
