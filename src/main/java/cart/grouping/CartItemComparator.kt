package cart.grouping

import com.telneto.bread.common.models.CartItem

/** Orders the items of one set as they were added to the cart: by sequence number, lowest first. */
class CartItemComparator : Comparator<CartItem> {
    override fun compare(a: CartItem, b: CartItem): Int = a.sequenceNum.compareTo(b.sequenceNum)
}
