/*
 * Draws one row of a lazy list, picking one of six layouts from kind: modifier groups, ingredient
 * cards, generic rows with dividers, home cards, display-info rows, or upsell add buttons. The
 * untyped items, content and extra fields mean different things for each kind and are cast inside
 * each branch, so the caller must pair kind with the matching types. The list calls invoke once
 * per index. Each branch reads its element at that index and may add spacing, a divider or a
 * trailing see-all entry based on where the index sits.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cart.ui.AddToCartState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.features.home.CardCtaTapReference
import com.telneto.bread.features.home.CardTapReference
import com.telneto.bread.features.pdp.upsell.DismissDrawerReference
import com.telneto.bread.features.pdp.upsell.PdpUpsellData
import com.telneto.bread.features.pdp.upsell.addItemButton
import com.telneto.bread.features.pdp.upsell.seeAllBeverages
import com.telneto.bread.network.models.DisplayInfo
import app.home.HomeCardView
import app.cyrerix.join.renderItemRow
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser

/**
 * Renders one row of a lazy list, chosen by [kind], using the index of the item being rendered.
 * For Ingredients, the content field becomes the RemoveIncludedIngredientRef, and extra
 * becomes an IncludedIngredientCardTapRef
 */
class ListItemRenderer(
    val items: Any?,
    val kind: Int,
    val content: Any?,
    val extra: Any?,
) {

    /**
     * The index is read differently in each branch: in kind 0 it is a tab position, and in the
     * others it is a position in the items list.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A cast that does not fit the kind throws ClassCastException at runtime, except the
        // generic List casts, which are unchecked and only fail when an element is used.
        when (kind) {
            0 -> {
                // Modifier groups
                run {
                    val state = items as CustomizationsViewState

                    // This return leaves invoke itself, so only the index equal to activeTabIndex
                    // draws anything; for example, with activeTabIndex 2, only index 2 draws, and
                    // it draws the third group.
                    if (index != state.activeTabIndex.value) return
                    // elementAt walks the map's entries in iteration order, so the tab index is a
                    // position in that order and must be below the entry count.
                    val group =
                        state.customizationsData.value.entries.elementAt(index)
                    val headline = group.key.description.value
                    // The group's isSingleItemAllowed flag is what makes the group's choices
                    // mutually exclusive.
                    val isVisible = group.key.isSingleItemAllowed
                    renderModifierGroup(
                        modifierGroup = group.key,
                        groupDescription = StringResource(headline),
                        modifierItems = group.value,
                        onModifierPress = content as ModifierItemPressHandler,
                        isMutuallyExclusive = isVisible,
                        variantSelectedListener = extra as VariantSelectRef,
                    )
                    Spacer(Modifier.width(AppDimens.spacingLarge))
                }

            }

            1 -> {
                // Ingredient cards
                run {
                    // This local shadows the items field, so the click handler and the content
                    // below receive list elements.
                    val items = items as List<ProductComponentView>

                    // animateItem is only available inside LazyItemScope, which is why the
                    // modifier chain starts in with(scope).
                    Box(
                        modifier = with(scope) { Modifier.animateItem() }
                            .size(150.dp)
                            .withTestTag("ingredient_card")
                            .wrapContentHeight()
                            .semantics(mergeDescendants = true) {}
                            .clickable { (extra as IncludedIngredientCardTapRef)(items[index]) },
                    ) {
                        // The content class is called directly with the current composer and 0 for
                        // its changed flags, rather than through a composable call.
                        ModifierItemContent(items[index], content as RemoveIncludedIngredientRef)(currentComposer, 0)
                    }

                    Spacer(Modifier.height(AppDimens.spacingG))
                }
            }

            2 -> {
                // extra must be a non-empty list: last() throws on an empty one, and any row equal
                // to extra's last element gets no divider.
                val item = (items as List<Any?>)[index]
                (content as @Composable (Any?) -> Unit)(item)
                // Divider after every row but the last
                if (item != (extra as List<Any?>).last()) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 28.dp),
                        thickness = 1.dp,
                        color = ColorParser.dividerColor,
                    )
                }
            }

            3 -> { // HomeCard
                val item = items as List<HomeCard>
                HomeCardView(
                    card = item[index],
                    tapReference = content as CardTapReference,
                    ctaTapReference = extra as CardCtaTapReference,
                )
            }

            4 -> { // DisplayInfo items
                val oItems = items as List<DisplayInfo.Item>
                // Spacing is based on content's size, not on oItems; with four content entries,
                // index 3 and above gets rowHeight and lower indexes get spacingG.
                val spacing = if (index >= (content as List<*>).size.minus(1)) {
                    AppDimens.rowHeight
                } else {
                    AppDimens.spacingG
                }

                // Only the row at content's last index receives extra as its selected side name;
                // every other row gets null.
                renderItemRow(
                    item = oItems[index],
                    modifier = Modifier.padding(
                        bottom = spacing
                    ),
                    selectedSideName = if (index == (content as List<*>).lastIndex) {
                        extra as String?
                    } else {
                        null
                    },
                )
            }

            else -> {
                run {
                    val items = items as List<AddToCartState>

                    // content must be a DismissDrawerReference, which is called when the add
                    // action ends.
                    addItemButton(
                        item = items[index],
                        onAddItemEnd = content as DismissDrawerReference,
                    )

                    val upsellData = extra as PdpUpsellData
                    // The last index comes from upsellData.items, not from the cast list, so the
                    // two lists must have the same length for the see-all entry to line up.
                    val lastItemIndex = upsellData.items.lastIndex
                    if (index == lastItemIndex) {
                        val seeAllImageData = upsellData.seeAllImageData
                        // The see-all entry appears once, under the last row, and only when image
                        // data exists; with five upsell items it comes after index 4.
                        if (seeAllImageData != null) {
                            Spacer(Modifier.height(AppDimens.spacingG))
                            seeAllBeverages(
                                text = upsellData.seeAllCtaText,
                                imageData = seeAllImageData,
                                onClick = upsellData.onSeeAllItemsTap,
                            )
                        }
                    }

                    // Every upsell row ends with this spacer, including the one that carries the
                    // see-all entry.
                    Spacer(Modifier.height(AppDimens.spacingG))
                }
            }
        }
    }
}
