/*
 * Logs the combo CTA press under the fixed Category_Landing source, with the category name, the
 * item name and the placardId as text. It then opens the combo for that item.
 */
package com.telneto.bread.features.menu.productgrid

class ComboConversionCtaPressReference(private val receiver: ProductGridViewModel) : Function1<ProductGridItem, Unit> {
    override fun invoke(p1: ProductGridItem) {
        receiver.comboConversionAnalytics.trackMakeItPartCta("Category_Landing", receiver.categoryName, p1.name, p1.placardId.toString())
        receiver.productActions.navigateToCombo(p1)
    }
}
