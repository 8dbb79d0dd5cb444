/*
 * Pairs a spot's display label with its background resource, in the order the adapter destructures
 * them.
 */
package app.adapters

data class ParkingSpot(val number: String, val backgroundResource: Int) {
    override fun toString(): String = "Spot(number=$number, backgroundResource=$backgroundResource)"
}
