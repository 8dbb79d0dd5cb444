/*
 * Renders a recent combo as a clickable white card. The card shows the title, optional calorie
 * text, a badge row, one bordered ProductCard per item and then PortionPriceActions. ComboHeader
 * is the per-item wrapper: it draws its content inside a padded, rounded, bordered box. When an
 * icon id is given, it also draws that image in the same Box. The image comes later in the Box, so
 * it sits on top at the default top-start position and overlaps the border's corner. ComboCard
 * passes its editable and removable flags, together with item availability, straight into the
 * action row.
 */
package app.cart.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import labels.ItemLabel as SipClubBadge
import coil.util.k_2
import theme.BorderColor as cardBorderColor
import com.telneto.bread.common.composables.layout.addWidthSpacerD
import com.telneto.bread.common.composables.layout.addWidthSpacerG
import androidx.compose.ui.res.painterResource
import com.stripe.android.camera.framework.util.PortionPriceActions
import recent.RecentCombo as RecentComboItem
import app.theme.TextStyles

@Composable
fun ComboHeader(checkMarkIconId: Int?, content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The 16dp outer padding insets the border, while the icon column uses only 10dp, so the
        // icon lands across the border's top-left corner instead of beside it.
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, cardBorderColor, RoundedCornerShape(8.dp))
                    .padding(10.dp),
                content = { content() }
            )
        }

        // A null id means only the bordered content is drawn, with no overlay.
        if (checkMarkIconId != null) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Image(painterResource(checkMarkIconId), null)
                }
            )
        }
    }
}

@Composable
fun ComboCard(combo: RecentComboItem, isEditable : Boolean,isRemovable:Boolean) {
    // The whole card calls onPress.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { combo.onPress() },
    ) {
        // The context is read once here and passed to k_2.R along with the raw title.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
        ) {
            Text(
                text = k_2.R(combo.title, context),
                style = TextStyles.labelSmall
            )
            // An empty string skips both the spacer and the text, so no stray gap is left under
            // the title.
            if (combo.caloriesSideText.isNotEmpty()) {
                addWidthSpacerD()
                Text(
                    text = combo.caloriesSideText,
                    style = TextStyles.subtitleLarge
                )
            }
            // Only one badge is drawn per card however many items match; for example, three items
            // with one flagged still give a single badge.
            if (combo.items.any { it.isTorsaDexCustomize }) {
                SipClubBadge()
                addWidthSpacerD()
            }
        }
        // Each item gets its own bordered box, and the item's badge becomes that box's overlay
        // icon, so items with a null badge show none.
        combo.items.forEach {
            ComboHeader(checkMarkIconId = it.badge, content = { ProductCard(product = it) })
        }
        // Add is hidden when any item is unavailable. Favorite state comes only from favoriteId
        // being non-null.
        PortionPriceActions(
            portionPrice = combo.portionPrice,
            showFavorite = isEditable,
            onAddClick = combo.onAdd,
            showAdd = !combo.hasUnavailableItems,
            onFavoriteClick = combo.onFavorite,
            isFavorite = combo.favoriteId != null,
            isSelected = isRemovable && !combo.hasUnavailableItems
        )
        // The trailing spacer separates this card from whatever is stacked below it.
        addWidthSpacerG()
    }
}
