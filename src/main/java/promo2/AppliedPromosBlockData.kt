/*
 * Wraps the ordered list of applied promos that the block renders.
 */
package promo2

data class AppliedPromosBlockData(
    val promos: List<AppliedPromo>
)
