/*
 * Removes bonus-card and e-gift-card items from a cart list, then splits the rest into CartItemSet
 * groups of items that CartItemFormatter.isSameItem reports as the same. Groups come out in the
 * order their first item appears in the input. groupCartItems runs the filter first and hands its
 * fresh mutable list to groupItems, which empties it while grouping.
 */
package cart.grouping

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.utils.CartItemFormatter
import javax.inject.Inject

class CartItemGrouper @Inject constructor(val cartItemHelper: CartItemFormatter) {

    init {
        TelnetoApp.getAppComponent()
    }

    fun groupCartItems(items: List<CartItem>): ArrayList<CartItemSet> {
        val removedGiftCards: MutableList<CartItem> = internalProductCartItems(items)
        val groupedCart: ArrayList<CartItemSet> = groupItems(removedGiftCards)
        return groupedCart
    }

    private fun internalProductCartItems(items: List<CartItem>): MutableList<CartItem> {
        return items.filter { !it.isBonusCard && !it.isEGiftCard }.toMutableList()
    }

    // Collects matching items into sets, each set sorted by the comparator
    private fun groupItems(removedGiftCardItems: MutableList<CartItem>): ArrayList<CartItemSet> {
        val groupedCartItems = arrayListOf<CartItemSet>()
        while (removedGiftCardItems.isNotEmpty()) {
            val currentItem: CartItem = removedGiftCardItems.get(0)
            val cartItemSet = CartItemSet(currentItem)
            removedGiftCardItems.removeAt(0)
            var m = 0
            while (m < removedGiftCardItems.size) {
                if (CartItemFormatter.isSameItem(cartItemSet.firstItem, removedGiftCardItems.get(m))) {
                    cartItemSet.addItem(removedGiftCardItems.get(m))
                    removedGiftCardItems.removeAt(m)
                    // Step back after removeAt so the element shifted into index m is still
                    // checked; e.g. with matches at indexes 0 and 1, removing index 0 moves the
                    // second match to 0, and without this it would be skipped.
                    m--
                }
                m++
            }
            groupedCartItems.add(CartItemSet(cartItemSet.cartItemList.sortedWith(CartItemComparator()).toMutableList()))
        }

        return groupedCartItems
    }
}
