/*
 * Nullable model of display settings (colours and badge texts) for the menu, category grid,
 * summary and cart pages, read through the null-safe getters in WeekendYP2DataKt.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class WeekendYP2Data(
    val menuPage: MenuPage?,
    val categoryGridPage: CategoryGridPage?,
    val summaryPage: SummaryPage?,
    val cartPage: CartPage?
) {
    data class MenuPage(
        val icon: Color?,
        val badge: Text?
    )

    /**
     * One wrapper for a colour string, shared by the menu icon and the summary and cart new
     * prices.
     */
    data class Color(
        val color: String?
    )

    data class Text(
        val text: String?
    )

    data class CategoryGridPage(
        val badge: Badge?
    )

    data class Badge(
        val backgroundColor: String?,
        val textColor: String?,
        val text: String?
    )

    data class SummaryPage(
        val newPrice: Color?
    )

    data class CartPage(
        val newPrice: Color?
    )
}
