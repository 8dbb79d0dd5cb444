/*
 * Draws a selectable group of option cards. Each card shows an image, a name, an optional price
 * and availability text, and a trailing control, plus an animated dropdown of variants under
 * selected items. renderModifierGroup draws the group title and optional description, then calls
 * renderModifierItem once per item. It passes the same tap handler, variant listener and
 * exclusivity flag to every item. Items never change their own selection: taps go back through
 * onTap(modifierItem) and variant picks through variantSelectedListener. What each card shows is
 * read from the item's `.value` fields and flags each time it composes.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithoutRipple as clickableItem
import com.telneto.bread.common.extensions.withTestTag
import app.ui.typography.ColorParser
import theme.Dimens
import app.theme.TextStyles
import widgets.taggedText

@Composable
fun renderModifierItem(modifierGroup : ModifierGroupView? , modifierItem: ModifierItemView, onTap: ModifierItemPressHandler, isMutuallyExclusive : Boolean, showDropdownOptions: Boolean, variantSelectedListener: VariantSelectRef?){

    // The border and the clip share the same 8dp rounded shape, so the background stays inside the
    // rounded border. The background colour switches on isSelected alone.
    Column(
        modifier = Modifier
            .fillMaxWidth(1F)
            .border(BorderStroke(1.dp, ColorParser.border), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(if (modifierItem.isSelected.value) ColorParser.selectedBackground else ColorParser.unselectedBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){


        // This is the localized selected or unselected label, computed once here. It becomes the
        // trailing control column's stateDescription, so screen readers announce the state even
        // when the control shows none.
        val isSelected = if(modifierItem.isSelected.value) stringResource(R.string.selected) else stringResource(R.string.unselected)

        // An allergen conflict adds an error-coloured line above the main row. The same flag also
        // turns the radio and icon colours red further down.
        if(modifierItem.hasAllergenConflict){
            val allergenErrorText=
                modifierItem.allergensConflictTag.value
            Text(allergenErrorText, color = ColorParser.error)

        }

        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically){
            // Out-of-stock items draw the image at 0.4 alpha instead of 1.0. The empty click
            // handler makes the image clickable without doing anything.
            renderImageOrFallback(
                modifierItem.asyncImageData,
                Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically)
                    .weight(0.16f)
                    .withTestTag("modifier_item_image")
                    .clickable(onClick = {}),
                ContentScale.Crop,
                alpha = if (modifierItem.isOutOfStock) 0.4f else 1.0f
            )
            // The three row weights are 0.16, 0.59 and 0.25, which sum to 1. If the trailing
            // column is skipped, the image and text share the width in the ratio 0.16:0.59, about
            // 21% to 79%. mergeDescendants makes name, price and availability one accessibility
            // node.
            Column(Modifier.weight(0.59f).semantics(mergeDescendants = true) {
            }, verticalArrangement = Arrangement.Center){
                Text(text = modifierItem.name.value,modifier= Modifier.withTestTag("modifier_item_name").semantics {
                    contentDescription = modifierItem.name.value
                },style =TextStyles.buttonLarge.copy(lineHeight = 20.sp))
                // The price line is drawn only when the price value is non-null. Nothing holds its
                // space otherwise.
                val price = modifierItem.price?.value
                if(price != null) Text(text = price , modifier = Modifier.withTestTag("modifier_item_price").semantics { contentDescription = price }, style = TextStyles.bodySmall )
                // The visible text is uppercased, but the content description keeps the text as
                // k_2.R returned it.
                modifierItem.availabilityMessage?.let {
                    val availabilityText = k_2.R(it, LocalContext.current)
                    Text(text = availabilityText.uppercase(),modifier= Modifier.withTestTag("modifier_item_availability").semantics {
                        contentDescription = availabilityText
                    },style =  TextStyles.subtitleLarge.copy(color = ColorParser.availabilityText))
                }
            }
            // This column renders when either condition holds. renderModifierGroup passes
            // showDropdownOptions = true for every item, so from that caller it always renders.
            if(showDropdownOptions || !modifierItem.variants.value.isNullOrEmpty()){
                Column(
                    modifier= Modifier
                        .weight(0.25f)
                        .semantics {
                            contentDescription = modifierItem.name.value
                            stateDescription = isSelected
                        }
                        .padding(end = Dimens.itemEndPadding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ){
                    // In mutually exclusive groups a radio button is shown. Otherwise the control
                    // depends on base quantity, then selection, then stock.
                    if(isMutuallyExclusive) {
                        val radioColor = if (modifierItem.hasAllergenConflict) ColorParser.error else ColorParser.radioButton
                        // The spoken state uses the same rule as `selected` below: an out-of-stock
                        // item is announced as unselected even if isSelected is true.
                        val radioState = stringResource(
                            if (!modifierItem.isOutOfStock && modifierItem.isSelected.value) R.string.selected else R.string.unselected
                        )
                        // onClick is null, so the radio does not handle taps itself. The tap goes
                        // to onTap through clickableItem on its modifier. Out of stock, it shows
                        // unselected and disabled whatever isSelected holds.
                        RadioButton(
                            selected = if (!modifierItem.isOutOfStock) modifierItem.isSelected.value else false,
                            enabled = !modifierItem.isOutOfStock,
                            onClick = null,
                            modifier = Modifier
                                .size(25.dp)
                                .clickableItem { onTap(modifierItem) }
                                .semantics { contentDescription = radioState }
                                .withTestTag("select_ingredient_radio_button"),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = radioColor,
                                unselectedColor = radioColor,
                                disabledColor = if (modifierItem.hasAllergenConflict) ColorParser.error else ColorParser.disabled
                            )
                        )
                    }
                    else {
                        // Base-quantity items draw nothing here unless quantity.value is non-null
                        // and a defaultVariant exists. Only then are the group, item, that
                        // variant, the listener and onTap passed to i_2.z.
                        if (modifierItem.isModItemBaseQuantity) {
                            if (modifierItem.quantity?.value != null) {
                                modifierItem.defaultVariant?.let { it1 ->
                                    i_2.z(
                                        modifierGroup,
                                        modifierItem,
                                        it1,
                                        variantSelectedListener,
                                        onTap
                                    )
                                }
                            }
                        } else if (modifierItem.isSelected.value) {
                            // A selected item shows the remove icon. It is green only when the
                            // item is in stock and has no allergen conflict, otherwise red.
                            Image(
                                painterResource(
                                    id = if (!modifierItem.isOutOfStock && !modifierItem.hasAllergenConflict) R.drawable.minus_remove_green else R.drawable.minus_remove_red
                                ),
                                "Remove",
                                modifier = Modifier
                                    .clickableItem { onTap(modifierItem) }
                                    .withTestTag("remove_button")
                            )
                        } else if (!modifierItem.isOutOfStock) {
                            // Icon choice: if the add button is enabled, it is red when there is a
                            // conflict and light when there is none. If disabled, it is grey. The
                            // tap handler is attached in all three cases, and only the description
                            // changes to "Add Disabled".
                            val addIcon = if (modifierItem.isAddButtonEnabled.value) {
                                if (modifierItem.hasAllergenConflict) painterResource(id = R.drawable.plus_add_item_red)
                                else painterResource(id = R.drawable.plus_add_item_light)
                            } else painterResource(id = R.drawable.plus_add_item_grey)
                            Image(
                                addIcon,
                                if (modifierItem.isAddButtonEnabled.value) "Add" else "Add Disabled",
                                modifier = Modifier
                                    .clickableItem { onTap(modifierItem) }
                                    .withTestTag("add_button")
                            )
                        }
                    }

                }
            }
        }

        // The dropdown appears only for selected items with a non-empty variant list. Entering
        // fades and slides in, and exiting slides and fades out over 600ms, both with
        // FastOutSlowInEasing.
        val variants = modifierItem.variants.value
        AnimatedVisibility(
            visible = variants != null && variants.isNotEmpty() && modifierItem.isSelected.value,
            enter = fadeIn() + slideInVertically(
                animationSpec = tween(600, easing = FastOutSlowInEasing)
            ),
            exit = slideOutVertically(
                animationSpec = tween(600, easing = FastOutSlowInEasing)
            ) + fadeOut(
                animationSpec = tween(600, easing = FastOutSlowInEasing)
            )
        ) {
            // The list is read and checked again inside the animated content, so
            // ImmutableDropdownMenu only ever gets a non-null, non-empty list.
            modifierItem.variants.value?.takeUnless { it.isEmpty() }?.let {
                // A chosen variant is reported with the item, its index from indexOf and true.
                // indexOf gives the first equal entry, so among duplicates the lower index is
                // reported, and a value not in the list gives -1.
                ImmutableDropdownMenu(
                    items = it,
                    modifierItemView = modifierItem,
                    onSelectionChanged = { value ->
                        variantSelectedListener?.invoke(
                            value, modifierItem,
                            it.indexOf(value), true
                        )
                    }
                )
            }
        }
    }

}

@Composable
fun renderModifierGroup(modifierGroup: ModifierGroupView? , groupDescription : StringResource?, modifierItems: List<ModifierItemView>, onModifierPress: ModifierItemPressHandler, isMutuallyExclusive: Boolean, variantSelectedListener: VariantSelectRef?){

    // The whole group card is merged into one accessibility node, which includes every item card
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth(1F)
            .padding(start = 12.dp, end = 12.dp)
            .withTestTag("mod_group_ingredients_card")
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.Start
    ) {

        // With no group, the title falls back to an empty string and its content description to an
        // empty one via orEmpty().
        val title = modifierGroup?.name ?: ""
        taggedText(Modifier.semantics { contentDescription = modifierGroup?.name.orEmpty() }, "group_title", title, TextStyles.titleLarge, TextAlign.Left)

        // The description line is drawn only when a StringResource is supplied. It is resolved to
        // text through k_2.R with the current context.
        groupDescription?.let {
            val description = k_2.R(it, LocalContext.current)
            taggedText(Modifier.semantics { contentDescription = description }, "mod_group_description", description, TextStyles.bodySmall, TextAlign.Left)
        }

        com.telneto.bread.common.composables.layout.addHeightSpacer()
        // Items are stacked with 4dp between cards and centred horizontally.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            for (modifierItem in modifierItems) {
                // Inside the loop the list has at least one element, so this is always true. Every
                // item therefore renders its trailing control column.
                val showDropdownOptions = modifierItems.size >= 1
                renderModifierItem(modifierGroup,modifierItem,onModifierPress,isMutuallyExclusive, showDropdownOptions = showDropdownOptions, variantSelectedListener = variantSelectedListener)

            }
        }

    }
}
