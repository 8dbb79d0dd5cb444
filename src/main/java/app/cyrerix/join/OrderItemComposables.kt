/*
 * Compose UI for a single order item: renderItemRow puts the quantity in a top-aligned row and
 * passes the item to renderItemDetails. renderItemDetails stacks a styled title line, the nested
 * sub-items from renderItemList, the modification text and an optional selected side name. Blank
 * optional strings are dropped with takeIf, so no empty Text is emitted. All three functions take
 * spacing, colours and text styles from shared theme objects, so changing those affects every
 * level at once.
 */
package app.cyrerix.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.telneto.bread.network.models.DisplayInfo.Item
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

/**
 * Renders item name + modifications.
 *
 * @param item The order item to render.
 */
@Composable
fun renderItemDetails(item: Item, selectedSideName: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty side value counts as absent, so the title line never ends with a dangling
        // separator.
        val sideName = item.sideValue?.takeIf { it.isNotEmpty() }

        Text(
            text = buildAnnotatedString {
                // Title and side share one Text through an annotated string, so they wrap together
                // while keeping two span styles; for example, name "Burger" and side "Fries"
                // render as "Burger · Fries".
                withStyle(TextStyles.title.toSpanStyle().copy(color = ColorParser.textPrimary)) {
                    append(item.name)
                }
                sideName?.let {
                    withStyle(TextStyles.body.toSpanStyle().copy(color = ColorParser.textSecondary)) {
                        append(" \u00B7 $it")
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )

        // A null sub-item list becomes empty, and renderItemList then emits nothing for it.
        renderItemList(item.subItems ?: emptyList())
        item.modifications?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,

                style = TextStyles.detail
            )
        }
        // This is shown independently of item.sideValue, so both appear when both are set.
        selectedSideName?.let {
            Text(
                text = it,
                style = TextStyles.body
            )
        }

    }
}

/**
 * Renders quantity followed by the item details (name + modifications).
 */
@Composable
fun renderItemRow(item: Item, modifier: Modifier, selectedSideName: String?) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The quantity is printed with toString, so 2 renders as "2" with no multiplier sign.
        Text(
            text = item.quantity.toString(),
            style = TextStyles.body,
            color = ColorParser.textPrimary,
        )
        renderItemDetails(item, selectedSideName)
    }
}

/**
 * Renders each item's name and nested modifications as a flat list.
 *
 * @param items The list of items to render.
 */
@Composable
private fun renderItemList(
    items: List<Item>,
) {
    // Returning early adds no child at all, so the parent's spacedBy arrangement inserts no gap
    // for an empty list.
    if (items.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each sub-item gets its own column with Arrangement.Top, which keeps name and
        // modifications tight while the outer spacing separates the items.
        items.forEach { item ->
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty name skips only its Text, and that item's modifications still
                // render.
                item.name?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        style = TextStyles.body,

                        )
                }
                item.modifications?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        style = TextStyles.detail,
                    )
                }
            }

        }
    }
}
