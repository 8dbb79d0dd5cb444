/*
 * Renders one recent-order item as a card: a text column and a dimmable image in a row, then
 * optional price and quantity controls, then an optional availability note. The item's
 * availabilityStage drives all of it. It picks the badge text, decides whether nutrition warnings
 * appear, sets the image opacity, gates the controls and chooses the footer message. isPartOfCombo
 * also matters: it removes the click handler, the sodium warning and the controls. The two boolean
 * parameters only reach the controls row.
 */
package app.cart.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.withTestTag
import app.ui.components.SodiumWarningView
import app.ui.components.SugarWarning
import app.theme.TextStyles
import theme.AppColors
import recent.Recent as RecentItem

/**
 * interactive and firstAdd both default to true and are read only inside the STANDARD, non-combo
 * controls block, so they have no effect on seasonal, retired or combo-part cards.
 */
@Composable
fun ProductCard(
    product: RecentItem,
    interactive: Boolean = true,
    firstAdd: Boolean = true,
) {
    val localContext = LocalContext.current
    // Combo parts get no click handler, so tapping them does nothing. Only standalone items call
    // onPress.
    val productModifier = if (product.isPartOfCombo) {
        Modifier
    } else {
        Modifier.clickable {
            product.onPress()
        }
    }
    // The stage is read once and reused for the badge, the image alpha, the controls gate and the
    // footer, so all four always agree for a given item.
    val stage = product.availabilityStage
    val partOfCombo = product.isPartOfCombo
    Column(productModifier.fillMaxWidth().background(Color.d)) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            Row(Modifier.weight(1f)) {
                Column {
                    // Retired or seasonal items show only a badge and the name, with no warnings,
                    // calories or customizations. If isRetiredOrSeasonal is true but the stage is
                    // neither SEASONAL nor RETIRED, the badge falls back to R.string.empty.
                    if (product.isRetiredOrSeasonal) {
                        val label = localContext.getString(
                            when (stage) {
                                AvailabilityStage.SEASONAL -> R.string.seasonal
                                AvailabilityStage.RETIRED -> R.string.retired
                                else -> R.string.empty
                            }
                        )
                        val badgeColor = AppColors.badge
                        Text(
                            label,
                            Modifier
                                .border(1.dp, badgeColor, RoundedCornerShape(6.dp))
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                            style = TextStyles.badge.copy(color = badgeColor),
                        )
                        VerticalSpacer()
                        Text(product.name, style = TextStyles.title)
                    } else {
                        // A null customizations value suppresses both the caption above the name
                        // and the full text at the bottom of the column. A non-null value shows
                        // both.
                        val customizations: String? = product.customizations // customizations to product.
                        customizations?.let {
                            Text(
                                com.stripe.android.camera.framework.util.g_2.R(R.string.customized),
                                style = TextStyles.caption.copy(color = AppColors.secondaryText),
                            )
                        }
                        com.adobe.marketing.mobile.internal.util.g_2.H(
                            Modifier.withTestTag("product_name"),
                            product.name,
                            if (product.hasHighSugar) SugarWarning.textStyle else null,
                            TextStyles.title,
                        )
                        VerticalSpacer()
                        // A combo part never shows the sodium warning, even when hasHighSodium is
                        // true, because the combo card that contains it is expected to carry it.
                        if (product.hasHighSodium && !partOfCombo) {
                            SodiumWarningView.ShowSodiumWarning(0L, null, null, currentComposer, 0, 7)
                            VerticalSpacer()
                        }
                        val caffeineMessage = product.caffeineWarningMessage
                        // The caffeine line is skipped when the message text is empty. The content
                        // description repeats the same text so screen readers read it verbatim.
                        if (caffeineMessage.text.isNotEmpty()) {
                            Text(
                                caffeineMessage.text,
                                Modifier.semantics { contentDescription = caffeineMessage.text },
                                style = TextStyles.caption,
                            )
                        }
                        // The calories line appears on every card that takes the standard branch,
                        // whether or not it is customized or carries warnings.
                        Text(
                            product.caloriesSideText,
                            Modifier.withTestTag("product_portion_price"),
                            style = TextStyles.body,
                        )
                        customizations?.let {
                            Text(it, style = TextStyles.body)
                        }
                    }
                }
            }
            HorizontalSpacer()
            // Dim the image unless the item is standard and available.
            RemoteImage(
                product.image,
                Modifier
                    .size(80.dp)
                    .alpha(if (stage == AvailabilityStage.STANDARD && product.isAvailable) 1.0f else 0.4f)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        // Quantity controls appear only for STANDARD items outside a combo. Seasonal, retired and
        // combo-part items never get them. showAdd follows isAvailable, so an unavailable
        // standard item still shows the controls. isFavorite is true only when favoriteId is
        // non-null.
        if (stage == AvailabilityStage.STANDARD && !partOfCombo) {
            if (!interactive) {
                com.adobe.marketing.mobile.internal.util.g_2.l()
            }
            // When interactive is false, only the favorite button is hidden; the add button still
            // follows isAvailable. firstAdd is passed through unchanged as isSelected.
            com.stripe.android.camera.framework.util.PortionPriceActions(
                portionPrice = product.portionPrice,
                showFavorite = interactive,
                onAddClick = product.onAdd,
                showAdd = product.isAvailable,
                onFavoriteClick = product.onFavorite,
                isFavorite = product.favoriteId != null,
                isSelected = firstAdd,
            )
            SectionSpacer()
        }
        // The footer message is the counterpart of the controls gate. A RETIRED item gets the "no
        // longer available" note and no controls, and a SEASONAL item gets its unavailability
        // note. A STANDARD item maps to null, so no footer text is composed.
        when (stage) {
            AvailabilityStage.SEASONAL -> R.string.seasonal_item_unavailability_message
            AvailabilityStage.RETIRED -> R.string.sorry_this_item_is_no_longer_available
            else -> null
        }?.let {
            Text(
                localContext.getString(it),
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = TextStyles.body.copy(color = AppColors.secondaryText),
            )
        }
    }
}
