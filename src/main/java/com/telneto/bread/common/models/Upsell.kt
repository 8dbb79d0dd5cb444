/*
 * Picks the upsell program to show on product detail from an optional list of upsell programs.
 */
package com.telneto.bread.common.models

data class Upsell(
    val upsellPrograms: List<UpsellProgram>? = null
) {
    private val coffeeUpsell
        get() = upsellPrograms?.firstOrNull { it.isCoffee }

    private val hasCoffeeUpsell
        get() = coffeeUpsell != null

    val beverageUpsell
        get() = upsellPrograms?.firstOrNull { it.isBeverage }

    val hasBeverageUpsell
        get() = beverageUpsell != null

    val hasProductDetailUpsell
        get() = hasBeverageUpsell || hasCoffeeUpsell

    /**
     * A beverage program takes precedence, so a list holding both returns the beverage one; with
     * neither present, or a null list, the result is null.
     */
    val productDetailUpsell
        get() = beverageUpsell ?: coffeeUpsell
}
