/*
 * Holds nutrition and price data that Gson maps from JSON by the serialized names, and derives
 * display prices and calories from it. The derived values check the savings totals first, then the
 * sub-item list by occupancy, then the nested item price and the raw total, and fall back to zero.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class NutritionAndPriceInformation(
    @SerializedName("nutr")
    val nutrition: List<Nutrient>? = null,

    @SerializedName("totalPrice")
    val totalPrice: BigDecimal? = null,

    @SerializedName("subItemDetailList")
    val subItemDetails: List<SubItemDetail>? = null,

    @SerializedName("numberOfFreeCustomizations")
    val numberOfFreeCustomizations: Int? = null,

    val price: Price? = null,
    val totalPriceBeforeSavings: BigDecimal? = null,
    val totalPriceAfterSavings: BigDecimal? = null,
) {

    /**
     * Sums finalPrice over ADDED sub-items only. A null finalPrice counts as zero, and a missing
     * list gives zero. For example, added items priced 0.50 and null total 0.50.
     */
    fun getAddedIngredientsPrice(): BigDecimal {
        return subItemDetails?.filter {
            it.occupancy == Occupancy.ADDED
        }?.fold(BigDecimal.valueOf(0)) { totalPrice, item ->
            totalPrice.plus(item.finalPrice ?: BigDecimal.ZERO)
        } ?: BigDecimal.ZERO
    }

    val adjustedPrice: BigDecimal
        get() = subItemDetails?.find {
            it.occupancy == Occupancy.PRODUCT
        }?.adjPrice ?: BigDecimal.ZERO

    /**
     * Uses the before-savings total only when both savings totals exist. Otherwise it takes the
     * first PRODUCT or ASSORTMENT sub-item's finalPrice, then the modified item price, then
     * totalPrice, then zero.
     */
    val originalPriceOfProduct: BigDecimal
        get() = if (totalPriceBeforeSavings != null && totalPriceAfterSavings != null) {
            totalPriceBeforeSavings ?: BigDecimal.ZERO
        } else {
            subItemDetails?.find {
                it.occupancy == Occupancy.PRODUCT || it.occupancy == Occupancy.ASSORTMENT
            }?.finalPrice ?: price?.modifiedItemPricing?.itemPrice ?: totalPrice ?: BigDecimal.ZERO
        }

    /**
     * Treats the first nutrient's value as the calorie count.
     */
    val totalCalories: Double
        get() = nutrition?.firstOrNull()?.value ?: 0.0

    /**
     * Kotlin's > on BigDecimal uses compareTo, so 5.0 and 5.00 count as equal and give false.
     */
    val isDiscounted: Boolean
        get() = totalPriceBeforeSavings != null &&
                totalPriceAfterSavings != null &&
                totalPriceBeforeSavings > totalPriceAfterSavings

    data class Price(
        val modifiedItemPricing: ModifiedItemPricing?
    ) {

        data class ModifiedItemPricing(
            val cafeId: Int?,

            val versionId: Int?,

            val productItemId: Int?,

            val itemPrice: BigDecimal?
        )
    }
}
