/*
 * Compose pieces for the recovery screen: a lazy list of ModifierListItem rows, a checkbox row and
 * a tappable text row ending in a caret. ItemListColumn passes its items to ItemList and turns
 * each item into an ItemCheckboxRow. The item's quantity decides the checkbox state, and a tap
 * reports a new quantity through the item's onQuantityChanged. The checkbox row's title is fixed
 * text and is not read from the item.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser
import com.telneto.bread.R
import app.theme.TextStyles

@Composable
fun ItemList(
    items: List<ModifierListItem>,
    modifier: Modifier,
    itemContent: @Composable (ModifierListItem) -> Unit
) {
    // Widens the caller's modifier to full width. No key is passed, so rows are keyed by their
    // position in the list.
    LazyColumn(
        modifier.fillMaxWidth()
    ) { items(items) { itemContent(it) } }
}

@Composable
fun ItemCheckboxRow(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    //name - price
    val title = buildAnnotatedString {
        withStyle(TextStyles.tagLarge.toSpanStyle()) {
            append("Spicy Steak Asiago Bagel Stack")
        }
        withStyle(TextStyles.subtitleLarge.toSpanStyle()) {
            append(" - ")
            append("$9.59")
        }
    }
    // With Arrangement.Start the checkbox sits right after the text rather than at the far edge.
    Row(
        modifier.fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 4.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title)
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = ColorParser.checkboxColor,
                uncheckedColor = ColorParser.checkboxColor
            )
        )
    }
}

@Composable
fun ItemListColumn(
    items: List<ModifierListItem>,
) {
    // Passes a plain Modifier, so the list only gets the full width that ItemList adds.
    ItemList(items, modifier = Modifier, itemContent = @Composable { item ->
        ItemCheckboxRow(
            Modifier,
            item.quantity > 0,
            { item.onQuantityChanged?.invoke(if (item.quantity > 0) 0 else 1) }
        )
    })
}

@Composable
fun ClickableTextRow(
    modifier: Modifier = Modifier, text: String, onClick: () -> Unit,
) {
    // clickable comes after padding, so the touch area lies inside the 20dp and 14dp insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = text,
                style = TextStyles.tagLarge
            )
        }

        // The caret's description repeats the row text, for example "Navigate to Help" for text
        // "Help".
        Image(
            painter = painterResource(R.drawable.right_caret),
            contentDescription = "Navigate to " + text,
            modifier = Modifier.size(16.dp)
        )
    }
}
