package pricing

import com.telneto.bread.common.models.CartItem

/**
 * A product page price update: [second] is the cart item whose side line prices the product
 * when the placard gives no price text.
 */
data class ProductPrice(val second: CartItem)
