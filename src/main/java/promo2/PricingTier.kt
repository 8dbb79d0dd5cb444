/*
 * Describes one pricing tier; action may be omitted, but note has no default and must be passed.
 */
package promo2

class PricingTier(
    val tag: String,
    val tierName: String,
    val tierDescription: String,
    val tierPricing: String,
    val action : LearnMoreAction? = null,
    val note : String?,
)
