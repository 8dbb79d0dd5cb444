/*
 * Holds everything the combo screen renders and derives its labels, pick step, total price and the
 * final combo cart item from it. The two chosen items, the side supplier getSelectedSide and the
 * combo decide every derived value. Formatting goes through moneyFormatter, and events leave
 * through handleViewStateEvent.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.runtime.n2_2
import androidx.compose.runtime.MutableState
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Combo
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.PdpDisclaimer
import com.telneto.bread.common.models.DisclaimerData as MenuCategoryDisclaimer
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.order.model.CartItemFactory
import com.telneto.bread.order.model.PotentialPriceCalculator
import app.combo.ComboListItemData
import app.ui.layout.TabData as ComboTabsData
import com.telneto.bread.features.menu.productgrid.usecases.MenuCategory
import com.telneto.bread.common.composables.layout.modals.ModalData as CardModalData
import java.math.BigDecimal

data class ComboViewState(
    val comboId: Long?,
    val combo: Combo?,
    val comboItemOne: CartItem?,
    val comboItemTwo: CartItem?,
    val comboItemOneData: ComboListItemData?,
    val comboItemTwoData: ComboListItemData?,
    val tabs: List<ComboTabsData>,
    val activeTabIndex: n2_2<Int>,
    val productCategories: List<Pair<MenuCategory?, List<ProductGridItem>>>,
    val isUpdating: Boolean,
    val menuCategoryDisclaimers: List<MenuCategoryDisclaimer>?,
    val pdpDisclaimer: PdpDisclaimer?,
    val getSelectedSide: () -> SideItem?,
    val presentationFormatter: CalorieFormatter,
    val moneyFormatter: PriceFormatter,
    val handleViewStateEvent: (ComboSideEffect) -> Unit,
    /** Told when an item of the combo goes to the customizer. */
    val onCustomize: () -> Unit = {},
    val isAddItemFailed: MutableState<AddItemFailedViewData?>,
    val contentCardData: MutableState<CardModalData?>,
) {

    // True when either item's data is marked retired; a null data object counts as not retired.
    val hasComboItemData: Boolean = comboItemOneData?.isRetired == true || comboItemTwoData?.isRetired == true

    // Returns null when no side is selected, combo is null, or either item is missing. Children
    // are ordered item one, item two, then the side. Calories sum only the two items, so a 400 and
    // a 350 item give 750 whatever the side has.
    fun createComboCartItem(): CartItem? {
        val selectedSide = getSelectedSide() ?: return null
        return combo?.let { combo ->
            val comboItemOne = comboItemOne ?: return null
            val comboItemTwo = comboItemTwo ?: return null
            val childItems = mutableListOf(
                comboItemOne,
                comboItemTwo,
                CartItemFactory.fromSideItem(selectedSide),
            )
            CartItem()
                .setType(MenuItemType.COMBO)
                .setChildItems(childItems)
                .setItemId(combo.comboId)
                .setName(combo.name)
                .setImageKey(combo.imageKey)
                .setCalories(
                    listOf(comboItemOne, comboItemTwo).sumOf { it.calories },
                )
        }
    }

    // Updating shows a plain label, so the price is formatted only when adding.
    fun getAddButtonLabel(): StringResource =
        if (isUpdating) {
            StringResource(R.string.update)
        } else {
            StringResource(R.string.add_to_order_x, getFormattedTotalPrice())
        }

    // Item one is checked first, so a missing item one gives PICK_PRODUCT_ONE even when item two
    // is already set.
    fun getPickStep() =
        when {
            comboItemOne == null -> ComboStep.PICK_PRODUCT_ONE
            comboItemTwo == null -> ComboStep.PICK_PRODUCT_TWO
            else -> ComboStep.SUMMARY
        }

    // Any missing part counts as zero. For example, items at 5.00 and 4.50 with a side priced 1.25
    // give 10.75, which is then passed to formatWithDollar.
    fun getFormattedTotalPrice(): String {
        val selectedSidePrice = getSelectedSide()?.let {
            PotentialPriceCalculator
                .getSidePrice(it) ?: BigDecimal.ZERO
        } ?: BigDecimal.ZERO
        val itemOnePrice = comboItemOne?.totalPrice ?: BigDecimal.ZERO
        val itemTwoPrice = comboItemTwo?.totalPrice ?: BigDecimal.ZERO
        val totalPrice = itemOnePrice
            .add(itemTwoPrice)
            .add(selectedSidePrice)
        return moneyFormatter.formatWithDollar(totalPrice)
    }
}
