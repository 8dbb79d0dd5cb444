/*
 * Renders the previously ordered part of the search results: a section header, then one product
 * card per item in viewState.previouslyOrdered, each followed by a spacer. Every card interaction
 * goes to the viewModel through a SearchProductAction or SearchProductCallback object that carries
 * the item and an integer code.
 */
package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.features.menu.productgrid.ProductCardItem
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addHeightSpacerG
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.composables.SearchProductAction
import com.telneto.bread.features.search.composables.SearchProductCallback
import java.util.Locale
import theme.AppColors
import app.ui.typography.AppTypography

@Composable
fun SearchResultsContent(
    viewState: MenuSearchViewState,
    viewModel: MenuSearchViewModel
) {
    // Uppercasing with Locale.ROOT keeps the fallback header's casing independent of the device
    // locale. The fallback is used when there are no headers, no "previouslyOrdered" entry, or a
    // null displayText.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Configured header text wins; otherwise the localized title in upper case
        val previouslyOrderedHeaderText = viewState.menuSearchHeaders
            ?.sectionHeaders
            ?.firstOrNull { it.sectionType == "previouslyOrdered" }
            ?.displayText
            ?: stringResource(R.string.previous_orders_results).uppercase(Locale.ROOT)

        Text(
            text = previouslyOrderedHeaderText,
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppColors.sectionHeaderText,
            style = AppTypography.searchSectionHeader
        )

        // Iterates the current value of previouslyOrdered. An empty list leaves only the header on
        // screen.
        viewState
            .previouslyOrdered
            .value
            .forEach { productCardItem ->
                ProductCardItem(
                    productCardItem = productCardItem,
                    modifier = Modifier.clickableWithInteraction(
                        action = SearchProductAction(viewModel, productCardItem, 1)
                    ),
                    deselect = SearchProductCallback(viewModel, productCardItem, 4),
                    select = SearchProductCallback(viewModel, productCardItem, 5),
                    addNewCart = SearchProductCallback(viewModel, productCardItem, 6),
                    onDetailsClick = SearchProductCallback(viewModel, productCardItem, 7)
                )
                // A spacer follows every card, including the last one.
                addHeightSpacerG()
            }
    }
}
