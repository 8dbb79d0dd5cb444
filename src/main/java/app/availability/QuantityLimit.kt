package app.availability

/**
 * class QuantityLimit
 * @param quantityLimit the limit of item
 * @param isLowStock in low stock
 * @param realTimeQuantityAlertText alert text for real-time inventory
 * @param cartCount the number of item added to cart
 */
class QuantityLimit(
    val realTimeQuantityAlertText: String?, val quantityLimit: Int,
    val cartCount: Int, val isLowStock: Boolean
) {

    //remaining count in cart
    val remainingCount: Int

    init {
        // Set once at construction and can be negative. For example, limit 10 with cartCount 12
        // gives -2.
        this.remainingCount = quantityLimit - cartCount
    }

    /**
     * remainingCount is not compared because it follows from quantityLimit and cartCount.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is QuantityLimit) {
            return false
        }
        val other = o as QuantityLimit?
        if (quantityLimit != other!!.quantityLimit) {
            return false
        }
        if (isLowStock != other.isLowStock) {
            return false
        }
        if (realTimeQuantityAlertText != other.realTimeQuantityAlertText
        ) {
            return false
        }
        return cartCount == other.cartCount
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using multiplier 31.
        var result = quantityLimit
        result = 31 * result + isLowStock.hashCode()
        result = (31 * result
                + (if (realTimeQuantityAlertText != null)
            realTimeQuantityAlertText
                .hashCode()
        else
            0)).toInt()
        result = 31 * result + cartCount
        return result
    }

    override fun toString(): String {
        return "QuantityLimit(" +
                "quantityLimit=$quantityLimit, " +
                "isLowStock=$isLowStock, " +
                "realTimeQuantityAlertText=$realTimeQuantityAlertText, " +
                "cartCount=$cartCount)"
    }
}
