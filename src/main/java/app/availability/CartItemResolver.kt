package app.availability

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.order.OrderMenuRepository as OrderMenuModel
import app.availability.SideItemSelector.Companion.selectDefaultSide
import com.telneto.bread.order.model.CartItemFactory
import javax.inject.Inject

/**
 * Resolve [CartItem] at repeat order time and add-ons
 */
@Suppress("CollapsibleIfStatements")
class CartItemResolver @Inject constructor(
    private val menuModel: OrderMenuModel
) {

    /**
     * Overwritten on every resolveCartItem call and read by resolveSideItem, so callers sharing
     * this instance see whichever schedule was set last.
     */
    var schedule: ScheduleAndStockout? = null

    /**
     * resolve cartItem consisting of a given cafeId and allow a service
     * time in three situations without restriction:
     * A. cartItem is in menu of the given cafeId.
     * B. cartItem is not in menu, but customizable fount after remap.
     * C. cartItem is in menu, and auto-mod is populated
     *
     *
     *
     *
     * cartItem can from customize item, side item, choice item,
     * also those items with prioritized auto mod, one of them or their
     * combination
     *
     * @param cafeId the given cafeId in repeat order status
     * @param cartItem from repeat order
     * @param menuTransitionMap menu transition map consisting history cafe menu item id and
     * current cafe menu item id
     * @return null for not find in any situations, else find!
     */
    fun resolveCartItem(
        cafeId: Long,
        cartItem: CartItem,
        menuTransitionMap: Map<String, Long>,
        schedule: ScheduleAndStockout?,
        isCart: Boolean
    ): CartItem? {
        // Stored before anything else because resolveSideItem reads this.schedule, not a
        // parameter, when it picks a default side.
        this.schedule = schedule
        val cartItemId: Long = cartItem.itemId
        // An opt set under the item's own id means the item is on this cafe's menu as it is.
        val optSet: OptSet? = menuModel.repository.findOptSet(cafeId, cartItemId)
        if (optSet != null) {
            if (cartItem.type === MenuItemType.ASSORTMENT) {
                return buildAssortmentItem(cafeId, cartItem, optSet, menuTransitionMap, isCart)
            }
            // The item itself is kept and only its side is re-resolved; the resolved side is null
            // when no side can be found.
            cartItem.replaceSideItem(resolveSideItem(cafeId, cartItem, menuTransitionMap))
            return cartItem
        }
        //check for combo side items
        if (cartItem.type === MenuItemType.COMBO) {
            // A null childItems becomes an empty list. A child resolving to null is dropped, but a
            // non-side child with no opt set and no transition returns null from resolveCartItem
            // for the whole combo.
            cartItem.childItems = cartItem.childItems?.mapNotNull { cartItemChild ->
                val resolveChild = if (cartItemChild.type === MenuItemType.SIDE) {
                    // A SIDE child is replaced by the combo's own resolved side, because
                    // resolveSideItem reads cartItem.sideItem; it is dropped when none resolves.
                    resolveSideItem(cafeId, cartItem, menuTransitionMap)
                } else {
                    if (menuModel.repository.findOptSet(cafeId, cartItemChild.itemId) != null) {
                        cartItemChild
                        //should empty when missing children
                    } else {
                        buildOptSetItem(cafeId, cartItemChild, menuTransitionMap, isCart)?:return null
                    }
                }
                resolveChild
            }?: emptyList()
            return cartItem
        }
        // Not on the menu and not a combo: only a transition map entry can recover the item.
        return buildOptSetItem(cafeId, cartItem, menuTransitionMap, isCart)
    }

    /**
     * build assortment item using given optSet and corresponding cafeId
     *
     * @param cafeId cafe id
     * @param cartItem cartItem in repeat order
     * @param optSet resolved customizable opt set
     * @param menuTransitionMap menu transition map
     * @return assortment item
     */
    private fun buildAssortmentItem(
        cafeId: Long,
        cartItem: CartItem,
        optSet: OptSet,
        menuTransitionMap: Map<String, Long>?,
        isCart: Boolean
    ): CartItem {
        //resolve assortment item
        val info = menuModel.session
            .getCustomization(cafeId, optSet.itemId)
        // Info is null when the cafe has no customization info for optSet.itemId; then no variant matches.
        val choiceItems = mutableListOf<CartItem>()
        // Sides are dropped here and re-added once after the loop. Children that are not
        // customizations but carry a customizationType are dropped too.
        val childList: MutableList<CartItem> = (cartItem.childItems ?: emptyList()).filter { childItem ->
            !(!childItem.isCustomization && childItem.customizationType != null
                    || (childItem.type === MenuItemType.SIDE))
        }.toMutableList()
        // Index loop because childList can shrink during the walk.
        var i = 0
        while (i < childList.size) {
            val child = childList[i]
            var find = findVariantCartItem(info, child)

            val transId = menuTransitionMap?.get(child.itemId.toString())
            // The transition id is tried only when the old id matches no variant.
            if (find == null && transId != null) {
                //check child item appear in parent's child cartItem list
                val n = childList.find { cartItemChild -> cartItemChild.itemId == transId }
                // The old child maps to an id already in the list, so both merge into one choice
                // with summed quantities. For example, quantity 1 merged into quantity 2 gives a
                // single choice of 3. Any earlier choice for that id is removed so it is not
                // counted twice.
                if (n != null) {
                    val mergedItemId = n.itemId
                    choiceItems.removeAll { choiceItem -> choiceItem.itemId == mergedItemId }
                    val nIndex = childList.indexOf(n)
                    childList.removeAt(nIndex)
                    find = n.setQuantity(child.quantity + n.quantity)
                    // When the removed entry was at or before index i, this cancels the i++ below
                    // so the entry shifted into index i is not skipped.
                    if (nIndex <= i) {
                        i--
                    }
                } else {
                    val transChild = child.setItemId(transId)
                    find = findVariantCartItem(info, transChild)
                }
            }
            if (find != null) {
                choiceItems += find
            }

            i++
        }
        // The side goes last, after all choices.
        val sideItem = resolveSideItem(cafeId, cartItem, menuTransitionMap)
        if (sideItem != null) {
            choiceItems += sideItem
        }

        // Writes the old item's totals onto optSet in place before the new item is built from it.
        optSet.price = cartItem.totalPrice
        optSet.setCalories(cartItem.calories)
        val result = CartItemFactory.fromOptSetWithDetails(
            optSet, cartItem.quantity, cartItem.specialInstructions,
            cartItem.preparedFor, cartItem.allergens
        )
        // sequenceNum is carried over only when isCart is true.
        if (isCart) {
            result.sequenceNum = cartItem.sequenceNum
        }
        result.childItems = choiceItems
        return result
    }

    /**
     * generate opt set items for customizable item
     *
     * @param cafeId cafeId
     * @param cartItem cartItem in repeat order
     * @param menuTransitionMap history-current menu item id transition map
     * @return customizable item
     */
    private fun buildOptSetItem(
        cafeId: Long,
        cartItem: CartItem,
        menuTransitionMap: Map<String, Long>?,
        isCart: Boolean
    ): CartItem? {
        // No transition entry, or no opt set for the new id at this cafe, means the item cannot be
        // resolved.
        val transId = menuTransitionMap?.get(cartItem.itemId.toString()) ?: return null

        /**
         * for no assortment item or assortment item w/o
         * prioritized auto-mod
         */
        val resolved = menuModel.repository.findOptSet(cafeId, transId) ?: return null
        // Any customization child marks the old item as an assortment, which is rebuilt against
        // the new id's opt set.
        if (cartItem.childItems?.any { childItem -> childItem.isCustomization } == true) {
            //assortment item
            return buildAssortmentItem(cafeId, cartItem, resolved, menuTransitionMap, isCart)
        }
        val sideItem = resolveSideItem(cafeId, cartItem, menuTransitionMap)
        // Non-assortment items keep at most one child, the resolved side.
        val choiceItems: List<CartItem> = if (sideItem != null) listOf(sideItem) else ArrayList()
        val result = CartItemFactory.fromOptSetWithDetails(
            resolved, cartItem.quantity, cartItem.specialInstructions,
            cartItem.preparedFor, cartItem.allergens
        )
        if (isCart) {
            result.sequenceNum = cartItem.sequenceNum
        }
        result.childItems = choiceItems
        return result
    }

    /**
     * resolve side item for a given cart item
     *
     * @param cafeId cafe id
     * @param cartItem cartItem in repeat order
     * @param menuTransitionMap transition map
     * @return resolved side item
     */
    private fun resolveSideItem(
        cafeId: Long, cartItem: CartItem?,
        menuTransitionMap: Map<String, Long>?
    ): CartItem? {
        if (cartItem == null) {
            return null
        }
        val sideItem = cartItem.sideItem ?: return null
        // Order of checks: the side still sold as it is, then its transitioned id, then the cafe's
        // default side for a customizable item, else null.
        val remoteSides = menuModel
            .findSideItemsById(cafeId)
        //verify side item exists
        if (remoteSides.containsKey(sideItem.itemId)) {
            return sideItem
        }

        //check for transition
        val itemId = sideItem.itemId
        val transId = menuTransitionMap?.get(itemId.toString())
        val transSide = remoteSides[transId]
        if (transSide != null) {
            return CartItemFactory.fromSideItem(transSide)
        }

        //check for customizable items with auto-mod
        val cartItemId = cartItem.itemId
        val optSet = menuModel.repository.findOptSet(cafeId, cartItemId)
        if (optSet != null && optSet.hasCustomizations()) {
            val cartCustomizeInfo =
                menuModel.session.getCustomization(cafeId, cartItem.itemId)
            if (cartCustomizeInfo != null) {
                // Uses the schedule stored by the latest resolveCartItem call.
                val defaultSide = cartCustomizeInfo.sideItems.selectDefaultSide(this.schedule)
                if (defaultSide != null) {
                    return CartItemFactory.fromSideItem(defaultSide)
                }
            }
        }
        return null
    }

    companion object {
        /**
         * iteratively search in modifiers, find corresponding varient if present
         */
        private fun findVariantCartItem(
            cartCustomizeInfo: CustomizationInformation?,
            child: CartItem
        ): CartItem? {
            // Search order is group, then item, then variant, and the first id match wins. The
            // parent id comes from the matching group. Null info gives null.
            val modifierGroups = cartCustomizeInfo?.modifierGroups ?: return null
            var i = 0
            while (i < modifierGroups.size) {
                val modifierItems = modifierGroups[i].modifierItems ?: emptyList()
                var j = 0
                while (j < modifierItems.size) {
                    val modifierItem = modifierItems[j]
                    val variants = modifierItem.variants?.toList() ?: emptyList()
                    var k = 0
                    while (k < variants.size) {
                        val variant = variants[k]
                        //match send id
                        if (variant.itemId == child.itemId) {
                            return CartItemFactory.createChildItem(
                                /* name = */ variant.name,
                                /* mainItemId = */ variant.itemId,
                                /* parentId = */ modifierGroups[i].sendOriginalItemId,
                                /* quantity = */ child.quantity,
                                /* cartItemType = */ child.type,
                                /* modifierGroupType = */ child.customizationType)
                        }
                        k++
                    }
                    j++
                }
                i++
            }
            return null
        }
    }
}
