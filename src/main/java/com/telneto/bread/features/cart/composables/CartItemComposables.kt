/*
 * Renders one cart line item in Jetpack Compose from a CartItemData. CartItem picks the customized
 * or the simple layout depending on whether the item carries a customization. Both layouts stack
 * titles, badges, warnings, descriptions and the allergen controls beside an 80dp image, then
 * optionally add a price row, a recovery notice and a footer. PriceRow and QuantityControl lay out
 * quantity, remove action, size and price along one horizontal line, and the button helpers wrap
 * an outlined card in a click handler. No state is held here: fields of the data object drive what
 * is shown, clicks go to callbacks it carries, and every test tag is the item id plus a suffix.
 */
package com.telneto.bread.features.cart.composables

import actions.ButtonAction
import allergens.AllergensSummaryText
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.LinkTextButton
import cartitem.CartItemData
import cartitem.RemoveAction
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardBadge
import com.telneto.bread.common.composables.layout.HorizontalSpacerLarge
import com.telneto.bread.common.composables.layout.HorizontalSpacerMedium
import com.telneto.bread.common.composables.layout.HorizontalSpacerSmall
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall
import com.telneto.bread.common.composables.layout.RemoteImage as createRemoteImage
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.foundation.clickable as clickableIf
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.views.orderconfirmation.recovery.OrderRecoveryNotice
import labels.ItemLabel
import labels.TitleIconContent
import theme.Dimens
import theme.AppColors as PaneraColors
import texts.TaggedAnnotatedText
import texts.TaggedText
import app.theme.TextStyles

/**
 * Shows one of two allergen controls based on the item's allergen list. A null list shows nothing,
 * an empty list shows an outlined add card, and a non-empty list shows a filled edit card plus an
 * optional summary line. Both cards call data.onAllergensClick, and enabled turns their click
 * handling off without hiding them.
 */
@Composable
fun AllergensSection(data: CartItemData, enabled: Boolean) {
    val id = data.id
    val allergens = data.allergens
    // The present-but-empty case is what invites the user to add allergens; an item whose
    // allergens value is null gets neither card.
    if (allergens != null && allergens.items.isEmpty()) {
        Card(
            modifier = Modifier
                .clickableIf(enabled = enabled, onClick = { data.onAllergensClick() })
                .withTestTag(id + "_add_allergens_button"),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, PaneraColors.Outline)
        ) {
            Text(
                text = stringResource(R.string.add_allergens),
                modifier = Modifier.padding(8.dp).withTestTag(data.id + "_add_allergens_text")
            )
        }
    }
    // Reading the property into a fresh local val lets Kotlin smart-cast it to non-null for the
    // check below. The two conditions exclude each other, so at most one card is ever shown.
    val addedAllergens = data.allergens
    if (addedAllergens != null && addedAllergens.items.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Card(
                modifier = Modifier
                    .clickableIf(enabled = enabled, onClick = { data.onAllergensClick() })
                    .withTestTag(id + "_edit_allergens_button"),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = PaneraColors.LightBackground
            ) {
                Text(
                    text = stringResource(R.string.edit_allergens),
                    modifier = Modifier.padding(8.dp).withTestTag(data.id + "_edit_allergens_text")
                )
            }
        }
        // The summary only appears under the edit card. An empty summary skips both the spacer and
        // the text, so no stray gap is left.
        if (data.allergensSummary.isNotEmpty()) {
            VerticalSpacerSmall()
            AllergensSummaryText(
                text = data.allergensSummary,
                fontWeight = FontWeight.W400,
                color = PaneraColors.SecondaryText,
                modifier = Modifier.withTestTag(id + "_added_allergens_row_2"),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Chooses the layout from the presence of customization alone, so an item with customization set
 * goes to CustomizedCartItem even if its other text fields are empty. showPriceRow and isClickable
 * pass through unchanged, so both layouts honor them the same way.
 */
@Composable
fun CartItem(data: CartItemData, showPriceRow: Boolean = true, isClickable: Boolean = true) {
    if (data.customization != null) {
        CustomizedCartItem(data, showPriceRow, isClickable)
    } else {
        SimpleCartItem(data, showPriceRow, isClickable)
    }
}

/**
 * Lays out the bottom line of a cart item, start to end: optional quantity control, optional
 * remove link, a flexible gap, optional size with a bullet, then the price. When discountedPrice
 * is non-null it replaces the plain price, and only that branch applies priceContentDescription.
 */
@Composable
fun PriceRow(
    showQuantity: Boolean,
    quantity: Number,
    price: StringResource,
    discountedPrice: AnnotatedString?,
    onQuantityClick: (() -> Unit)?,
    removeAction: RemoveAction?,
    size: String = "",
    id: String,
    priceContentDescription: StringResource?
) {
    val context = LocalContext.current
    // The spacer is emitted before the Row, so the gap sits above the price line inside the
    // caller's Column.
    VerticalSpacerMedium()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp)
            .heightIn(min = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // QuantityControl also emits trailing spacers after its clickable row; they land in this
        // Row and separate it from the remove link.
        if (showQuantity) {
            QuantityControl(quantity, onQuantityClick, id)
        }
        if (removeAction != null) {
            LinkTextButton(
                text = coil.util.k_2.R(removeAction.text, context),
                style = TextStyles.ButtonLabel,
                onClick = removeAction.onClick,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.withTestTag(id + "_remove_button")
            )
        }
        // The weight-1 spacer takes all leftover width and pushes size and price against the end
        // edge. For example, with no quantity and no remove action, the whole start of the row is
        // empty space.
        Spacer(Modifier.weight(1f))
        // An empty size skips both the text and the bullet, so a lone price shows with no
        // separator. With size Large, the row ends with Large, a bullet, then the price.
        if (size.isNotEmpty()) {
            Text(
                text = size,
                modifier = Modifier.withTestTag(id + "_size"),
                style = TextStyles.Body
            )
            HorizontalSpacerSmall()
            Text(text = "\u2022", style = TextStyles.Body)
            HorizontalSpacerSmall()
        }
        // A discounted price wins over the plain price. Only this branch sets a screen-reader
        // description, and only when one was supplied.
        if (discountedPrice != null) {
            // The discounted price text may embed the Sip Club icon, keyed by its drawable id
            val inlineContent = mapOf(
                R.drawable.ico_sip_club.toString() to InlineTextContent(
                    Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    // The icon has no description of its own and is drawn inside the 20 by 20 sp
                    // placeholder reserved in the text line.
                    Image(
                        painter = painterResource(R.drawable.ico_sip_club),
                        contentDescription = null,
                        modifier = Modifier.withTestTag(id + "_sip_club_icon")
                    )
                }
            )
            // Annotated text refers to inline content by its map key, so the producer of
            // discountedPrice must use the same drawable-id string for the icon to appear.
            TaggedAnnotatedText(
                modifier = Modifier.semantics {
                    if (priceContentDescription != null) {
                        contentDescription = coil.util.k_2.R(priceContentDescription, context)
                    }
                },
                text = discountedPrice,
                fontWeight = FontWeight.W400,
                fontSize = 13.sp,
                testTag = id + "_discount_price",
                inlineContent = inlineContent
            )
        } else {
            // Without a discount the plain price is shown, and priceContentDescription is not
            // applied.
            Text(
                text = coil.util.k_2.R(price, context),
                modifier = Modifier.withTestTag(id + "_price"),
                style = TextStyles.Body
            )
        }
    }
}

/**
 * Builds the layout for an item with a customization: a text column at the start, a clipped 80dp
 * image at the end, then the shared price row, notice and footer. Unlike SimpleCartItem, it shows
 * an Edit card wired to data.onEditClick. It takes note, customization text and description from
 * the customization object and gives the title an 18sp semi-bold variant of the body style.
 */
@Composable
fun CustomizedCartItem(data: CartItemData, showPriceRow: Boolean, isClickable: Boolean) {
    // The StringResource fields go through the same helper once, up front, with the current
    // context. Each result is then used as plain text, and an empty result hides its section.
    val context = LocalContext.current
    val customization = data.customization
    val discountText = coil.util.k_2.R(data.discountText, context)
    val customizedTitle = coil.util.k_2.R(data.customizedTitle, context)
    val actionText = coil.util.k_2.R(data.actionText, context)
    val size = coil.util.k_2.R(data.size, context)
    val caffeineWarning = data.caffeineWarning
    val warningText = caffeineWarning.text
    val id = data.id
    // The whole item is one click target calling data.onItemClick when isClickable is true.
    // animateContentSize smooths height changes when optional sections appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(Color.White, RectangleShape)
            .clickableIf(enabled = isClickable, onClick = { data.onItemClick() })
            .withTestTag(id)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp)
        ) {
            // Weight 1 gives this column all the width left after the spacer and the fixed 80dp
            // image, so long titles wrap rather than pushing the image aside.
            Column(modifier = Modifier.weight(1f)) {
                if (customizedTitle.isNotEmpty()) {
                    TaggedText(
                        text = customizedTitle,
                        fontWeight = FontWeight.W400,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_customized_title"
                    )
                    VerticalSpacerSmall()
                }
                if (discountText.isNotEmpty()) {
                    TaggedText(
                        text = discountText,
                        color = PaneraColors.Discount,
                        fontWeight = FontWeight.W600,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_discount"
                    )
                    VerticalSpacerSmall()
                }
                // Badge text falls back to an empty string, and its accessibility text falls back
                // first to the badge text, then to empty. For a badge with text set and
                // accessibilityText null, the visible label and the spoken label are the same
                // text.
                val badge = data.badge
                if (badge != null) {
                    RewardBadge(
                        badge.text ?: "",
                        Modifier.padding(bottom = Dimens.SpacingSmall),
                        badge.backgroundColor,
                        badge.contentColor,
                        badge.accessibilityText ?: badge.text ?: ""
                    )
                }
                val title = coil.util.k_2.R(data.title, context)
                val titleStyle = TextStyles.Body.copy(
                    color = PaneraColors.PrimaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
                // The title icon content is passed only when data.hasTitleIcon is true; otherwise
                // null goes in its place.
                com.adobe.marketing.mobile.internal.util.g_2.H(
                    Modifier.withTestTag(id + "_title"),
                    title,
                    if (data.hasTitleIcon) TitleIconContent else null,
                    titleStyle,
                    TextAlign.Start
                )
                VerticalSpacerSmall()
                if (data.showLabel) {
                    ItemLabel()
                    VerticalSpacerMedium()
                }
                // The warning sets a screen-reader description only when one is given; without it,
                // the visible warning text is what gets read.
                if (warningText.isNotEmpty()) {
                    val warningDescription = caffeineWarning.contentDescription
                    Text(
                        text = warningText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .withTestTag(id + "_caffeine_warning")
                            .semantics {
                                if (warningDescription != null) {
                                    contentDescription = warningDescription
                                }
                            },
                        textAlign = TextAlign.Start,
                        style = TextStyles.Caption
                    )
                }
                // The note renders only when the customization exists and the note is non-null and
                // non-empty. LabeledDescription adds its own small spacer after it.
                if (customization != null) {
                    val note = customization.note
                    if (note != null && note.isNotEmpty()) {
                        LabeledDescription(id, note)
                    }
                }
                VerticalSpacer(16.dp)
                // The Edit card's spoken label joins the edit string, a space and the item title,
                // so a list of several items announces which item each Edit control belongs to.
                // ActionButton calls data.onEditClick with two nulls.
                ActionButton(
                    Modifier.semantics {
                        contentDescription = context.getString(R.string.edit) + " " +
                            coil.util.k_2.R(data.title, context)
                    },
                    StringResource(R.string.edit),
                    data.onEditClick
                )
                VerticalSpacerSmall()
                if (customization != null) {
                    val customizations = customization.customizations
                    // The large maxLines value keeps long option lists from being cut short in
                    // normal use.
                    if (customizations != null && customizations.text.isNotEmpty()) {
                        TaggedAnnotatedText(
                            text = customization.customizations,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.W400,
                            fontSize = Dimens.FootnoteSize,
                            testTag = id + "_customizations",
                            maxLines = 99
                        )
                        VerticalSpacerMedium()
                    }
                }
                if (customization != null) {
                    val description = customization.description
                    if (description != null && description.text.isNotEmpty()) {
                        TaggedAnnotatedText(
                            modifier = Modifier.fillMaxWidth(),
                            text = customization.description,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.W400,
                            fontSize = Dimens.FootnoteSize,
                            testTag = id + "_description"
                        )
                    }
                }
                if (actionText.isNotEmpty()) {
                    TaggedText(
                        modifier = Modifier.fillMaxWidth(),
                        text = actionText,
                        textAlign = TextAlign.Start,
                        color = PaneraColors.PrimaryText,
                        fontWeight = FontWeight.W400,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_remove_button"
                    )
                }
                VerticalSpacerMedium()
                // Passing isClickable keeps the allergen card inert whenever the whole item is not
                // clickable.
                AllergensSection(data, isClickable)
            }
            HorizontalSpacerLarge()
            // The image dims to 40 percent opacity for an unavailable item. clip comes after alpha
            // in the chain and rounds the corners to 8dp.
            createRemoteImage(
                data.image,
                Modifier
                    .size(80.dp)
                    .withTestTag(id + "_image")
                    .alpha(if (data.isUnavailable) 0.4f else 1.0f)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        // Both layouts hand the price row the same fields, including the size string built at the
        // top.
        if (showPriceRow) {
            PriceRow(
                data.isQuantityEditable,
                data.quantity,
                data.price,
                data.discountedPrice,
                data.onQuantityClick,
                data.removeAction,
                size,
                id,
                data.priceContentDescription
            )
        }
        // The notice and the footer each bring their own trailing spacer, so the bottom gap stays
        // even whether zero, one or both are shown.
        VerticalSpacerMedium()
        val notice = data.notice
        if (notice != null) {
            OrderRecoveryNotice(notice)
            VerticalSpacerMedium()
        }
        if (data.showFooter) {
            CartItemFooter()
            VerticalSpacerMedium()
        }
    }
}

/**
 * Builds the layout for an item without a customization. It shares the header, badge, title,
 * warning and allergen parts with CustomizedCartItem but reads customizations and description
 * straight from the item's StringResource fields. It uses the Title style at full width and shows
 * a pencil-and-link row for actionText instead of the Edit card. The image is unclipped and sits
 * after a medium rather than a large spacer.
 */
@Composable
fun SimpleCartItem(data: CartItemData, showPriceRow: Boolean, isClickable: Boolean) {
    val context = LocalContext.current
    val customizations = coil.util.k_2.R(data.customizations, context)
    val discountText = coil.util.k_2.R(data.discountText, context)
    val customizedTitle = coil.util.k_2.R(data.customizedTitle, context)
    val description = coil.util.k_2.R(data.description, context)
    val editDetailsText = coil.util.k_2.R(data.actionText, context)
    val size = coil.util.k_2.R(data.size, context)
    val caffeineWarning = data.caffeineWarning
    val warningText = caffeineWarning.text
    val id = data.id
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(Color.White, RectangleShape)
            .clickableIf(enabled = isClickable, onClick = { data.onItemClick() })
            .withTestTag(id)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                if (customizedTitle.isNotEmpty()) {
                    TaggedText(
                        text = customizedTitle,
                        fontWeight = FontWeight.W400,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_customized_title"
                    )
                    VerticalSpacerSmall()
                }
                if (discountText.isNotEmpty()) {
                    TaggedText(
                        text = discountText,
                        color = PaneraColors.Discount,
                        fontWeight = FontWeight.W600,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_discount"
                    )
                    VerticalSpacerSmall()
                }
                val badge = data.badge
                if (badge != null) {
                    RewardBadge(
                        badge.text ?: "",
                        Modifier.padding(bottom = Dimens.SpacingSmall),
                        badge.backgroundColor,
                        badge.contentColor,
                        badge.accessibilityText ?: badge.text ?: ""
                    )
                }
                val title = coil.util.k_2.R(data.title, context)
                com.adobe.marketing.mobile.internal.util.g_2.H(
                    Modifier.fillMaxWidth().withTestTag(id + "_title"),
                    title,
                    if (data.hasTitleIcon) TitleIconContent else null,
                    TextStyles.Title,
                    TextAlign.Start
                )
                VerticalSpacerMedium()
                if (data.showLabel) {
                    ItemLabel()
                    VerticalSpacerMedium()
                }
                // Customizations here are plain text shown before the caffeine warning, whereas
                // the customized layout places them after its Edit card.
                if (customizations.isNotEmpty()) {
                    TaggedText(
                        text = customizations,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.W400,
                        fontSize = Dimens.FootnoteSize,
                        testTag = id + "_customizations"
                    )
                    VerticalSpacerMedium()
                }
                if (warningText.isNotEmpty()) {
                    val warningDescription = caffeineWarning.contentDescription
                    Text(
                        text = warningText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .withTestTag(id + "_caffeine_warning")
                            .semantics {
                                if (warningDescription != null) {
                                    contentDescription = warningDescription
                                }
                            },
                        textAlign = TextAlign.Start,
                        style = TextStyles.Caption
                    )
                }
                if (description.isNotEmpty()) {
                    LabeledDescription(id, description)
                }
                // This row has no click handler of its own. A tap on it falls through to the
                // item's onItemClick when the item is clickable.
                if (editDetailsText.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The pencil has a null description, so screen readers read only the link
                        // text. ContentScale.None leaves it unscaled inside the 16dp box.
                        Image(
                            painter = painterResource(R.drawable.edit_pencil_filled),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .withTestTag(data.id + "_edit_details_button_image"),
                            contentScale = ContentScale.None
                        )
                        HorizontalSpacerSmall()
                        Text(
                            text = editDetailsText,
                            modifier = Modifier.fillMaxWidth().withTestTag(id + "_edit_details"),
                            textAlign = TextAlign.Start,
                            style = TextStyles.Link
                        )
                    }
                }
                VerticalSpacerMedium()
                AllergensSection(data, isClickable)
            }
            HorizontalSpacerMedium()
            // Same dimming rule as the customized layout, but without corner clipping.
            createRemoteImage(
                data.image,
                Modifier
                    .size(80.dp)
                    .withTestTag(id + "_image")
                    .alpha(if (data.isUnavailable) 0.4f else 1.0f)
            )
        }
        if (showPriceRow) {
            PriceRow(
                data.isQuantityEditable,
                data.quantity,
                data.price,
                data.discountedPrice,
                data.onQuantityClick,
                data.removeAction,
                size,
                id,
                data.priceContentDescription
            )
        }
        VerticalSpacerMedium()
        val notice = data.notice
        if (notice != null) {
            OrderRecoveryNotice(notice)
            VerticalSpacerMedium()
        }
        if (data.showFooter) {
            CartItemFooter()
            VerticalSpacerMedium()
        }
    }
}

/**
 * Draws the outlined 8dp rounded card that the add-allergens control also uses. It has no click
 * handling itself, so callers add it through the modifier they pass in.
 */
@Composable
fun TextActionButton(modifier: Modifier, text: StringResource) {
    val context = LocalContext.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, PaneraColors.Outline)
    ) {
        Text(text = coil.util.k_2.R(text, context))
    }
}

/**
 * Adapts a two-argument callback to a click by passing null for both arguments. The clickable is
 * chained after the caller's modifier, so it covers the whole card.
 */
@Composable
fun ActionButton(modifier: Modifier, text: StringResource, onClick: (Any?, Any?) -> Unit) {
    TextActionButton(modifier.clickableIf(onClick = { onClick(null, null) }), text)
}

/**
 * Works like ActionButton but for a ButtonAction that takes no arguments; the modifier defaults to
 * an empty one.
 */
@Composable
fun ActionButtonWithCallback(modifier: Modifier = Modifier, text: StringResource, onClick: ButtonAction) {
    TextActionButton(modifier.clickableIf(onClick = { onClick.invoke() }), text)
}

/**
 * Shows full-width body text tagged with the id plus _description, then a small spacer so the next
 * section keeps its gap.
 */
@Composable
fun LabeledDescription(id: String, description: String) {
    Text(
        text = description,
        modifier = Modifier.fillMaxWidth().withTestTag(id + "_description"),
        textAlign = TextAlign.Start,
        style = TextStyles.Body
    )
    VerticalSpacerSmall()
}

/**
 * Draws the tappable quantity summary used in PriceRow: a label, the number and a caret, all in
 * the accent color. clearAndSetSemantics replaces the children's semantics with just the quantity
 * string, so for quantity 2 a screen reader hears only 2. A null onClick still leaves the row
 * clickable, but the tap does nothing.
 */
@Composable
fun QuantityControl(quantity: Number, onClick: (() -> Unit)?, id: String) {
    // The caret is drawn at the end of the row with no description, because the row's semantics
    // already speak the value.
    val caret = painterResource(R.drawable.green_carot_down)
    Row(
        modifier = Modifier
            .withTestTag(id + "_quantity")
            .clickableIf(onClick = { onClick?.invoke() })
            .clearAndSetSemantics { contentDescription = quantity.toString() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        TaggedText(
            modifier = Modifier.withTestTag("quantity_text"),
            text = stringResource(R.string.quantity_label),
            color = PaneraColors.Accent,
            fontWeight = FontWeight.W600,
            fontSize = 15.sp,
            testTag = id + "_quantity_text"
        )
        HorizontalSpacerSmall()
        TaggedText(
            text = quantity.toString(),
            color = PaneraColors.Accent,
            fontWeight = FontWeight.W600,
            fontSize = 15.sp,
            testTag = id + "_quantity_amount"
        )
        HorizontalSpacerMedium()
        Image(painter = caret, contentDescription = null)
    }
    // These trailing items are emitted after the Row, so the caller's layout places them. In
    // PriceRow that is the price line's Row, where they run horizontally.
    HorizontalSpacerMedium()
    com.adobe.marketing.mobile.internal.util.h_2.J(25.dp)
    HorizontalSpacerMedium()
}
