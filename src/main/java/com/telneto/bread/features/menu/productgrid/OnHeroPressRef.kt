/*
 * Handles a featured product press. It sends an analytics event with the product name and a click
 * value of "1", then opens that product's details.
 */
package com.telneto.bread.features.menu.productgrid


class OnHeroPressRef(private val receiver: Any) : (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        val viewModel = receiver as ProductGridViewModel
        val menuAnalytics = viewModel.categoryTabHelper.menuAnalytics
        val data = mapOf(
            "cd.appFeaturedProductName" to p1.name,
            "cd.appFeaturedProductClick" to "1"
        )
        menuAnalytics.analytics.sendEvent("Featured Product Click", data)
        viewModel.openProductDetails(p1)
    }
}
