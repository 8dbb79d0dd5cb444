/*
 * Draws a combo entry in the cart, with its data and callbacks all coming from one
 * CartItemEditData. Inside a white column there is a clickable header with the title, a
 * description line and an edit-side button, then one bordered card for each child Item2 and an
 * edit link, and last a price row that handles quantity and removal. ComboChildItem draws each
 * child by framing CartItemComposables.CartItem in a rounded border. A fixed sample Item2 with
 * no-op callbacks is also defined here.
 */
package com.telneto.bread.features.cart.composables

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cart.ui.Action
import app.cart.ui.CartItemEditData
import app.cart.ui.Item2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.margin
import com.telneto.bread.common.extensions.withTestTag
import textcomponents.StyledAnnotatedText
import app.ui.text.StyledText
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

/**
 * All of the callbacks do nothing and the strings are fixed, so showing this item never changes
 * any state.
 */
private val previewItem = Item2(
    title = StringResource("The Signature Take Chicken Sandwich"),
    description = StringResource("560 Cal"),
    imageData = AsyncImageData(Uri.EMPTY, "", R.drawable.ic_placeholder_product),
    price = StringResource("\$10.99"),
    customization = StringResource(""),
    action = Action(StringResource(R.string.add_to_order)) {},
    quantity = 1,
    updateQuantity = {},
    customizedHeader = StringResource(R.string.empty),
    caffeineWarningText = {},
    greenAction = StringResource(R.string.empty),
    discountText = StringResource(R.string.empty),
    onItemClick = { _, _ -> },
    onComboChildItemClick = {},
    portion = StringResource(R.string.empty),
    id = "preview_item",
)

@Composable
fun ComboItem(data: CartItemEditData) {
    val context = LocalContext.current
    // The outer column owns the white background, and the inner column owns the click, so the edit
    // link and the price row below stay outside the clickable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // A tap anywhere in the header or on a child card calls onItemClick(true, false), the same
        // arguments that CartItemClickAction passes for n of 0 or 1.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithInteraction { data.onItemClick(true, false) }
                .withTestTag("combo_item"),
        ) {
            Spacers.HeightSpacerO()
            Text(
                text = coil.util.k_2.R(data.title, context),
                modifier = Modifier.padding(horizontal = 15.dp),
                style = TextStyles.titleStyle,
            )
            Spacers.HeightSpacerSmall()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The formatted description is used only when it is non-null and has text; null or
                // empty falls through to the calorie and side line.
                val subtitle = data.subtitle
                val description = subtitle.description
                // Prefer the formatted description; fall back to the calorie and side text
                if (description != null && description.text.isNotEmpty()) {
                    // Weight 1f lets the text take the width the button leaves, so long text wraps
                    // rather than pushing the button out of the row.
                    StyledAnnotatedText(
                        modifier = Modifier.weight(1f),
                        text = description,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        fontSize = AppDimens.bodyTextSize,
                        testTag = "combo_item_description",
                    )
                } else {
                    // Both branches use the test tag combo_item_description, so a test finds this
                    // line whichever text is shown.
                    StyledText(
                        modifier = Modifier.weight(1f),
                        text = coil.util.k_2.R(data.calorieAndSideText, LocalContext.current),
                        textAlign = TextAlign.Start,
                        color = AppColors.secondaryText,
                        fontWeight = FontWeight.Light,
                        fontSize = AppDimens.bodyTextSize,
                        testTag = "combo_item_description",
                    )
                }
                // The button's label is fixed to the edit-side string, while the click comes from
                // data.action.
                CartItemComposables.ActionButton(
                    modifier = null,
                    text = StringResource(R.string.edit_side),
                    action = data.action,
                )
            }
            // Children are drawn in list order inside the clickable column, and an empty list
            // draws no cards.
            data.items.forEach { item ->
                ComboChildItem(item)
            }
        }
        // Its click comes from data.editAction, separate from the header's onItemClick.
        CartItemComposables.TextActionButton(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 8.dp,
            ),
            text = StringResource(R.string.edit),
            action = data.editAction,
        )
        Spacers.HeightSpacerO()
        // The remove action is rebuilt as a new Action from the text and onClick of
        // data.removeItem, and the row uses the combo_item test tag.
        CartItemComposables.PriceRow(
            isEditable = data.isEditable,
            quantity = data.quantity,
            price = data.price,
            priceInfo = data.priceInfo,
            updateQuantity = data.updateQuantity,
            removeItemFromCart = Action(data.removeItem.text, data.removeItem.onClick),
            testTag = "combo_item",
            infoText = data.infoText,
        )
        Spacers.HeightSpacerO()
    }
}

@Composable
fun ComboChildItem(item: Item2) {
    // The outer margin sets the card apart from the combo header and from the cards next to it.
    Box(
        modifier = Modifier
            .margin(AppDimens.itemPadding, 15.dp)
            .fillMaxWidth(),
    ) {
        // The border is drawn before the clip and the padding, so its rounded outline surrounds
        // the padded content, and the clip keeps that content inside the same corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .margin(AppDimens.cardMargin, AppDimens.cardMargin)
                .border(BorderStroke(2.dp, AppColors.borderColor), RoundedCornerShape(AppDimens.cornerRadius))
                .clip(RoundedCornerShape(AppDimens.cornerRadius))
                .padding(AppDimens.itemPadding),
        ) {
            // Passes false for both of the flags that CartItemLambda forwards as isEnabled and
            // isSelected.
            CartItemComposables.CartItem(item, false, false)
        }
    }
}
