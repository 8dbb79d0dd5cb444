/*
 * Holds a list of item ids; equality and hash follow the list's contents and order.
 */
package app.offers

class Offer(val itemIds: List<Long>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false
        return itemIds == other.itemIds
    }

    override fun hashCode(): Int =
        itemIds.hashCode()

    override fun toString(): String =
        "Offer(itemIds=$itemIds)"
}
