/*
 * Shows the upsell helper's drawer through the activity's fragment manager, with a kind-0
 * ProductGridCallback2.
 */
package com.telneto.bread.features.menu.productgrid

class ShowUpsellRef(private val activity: ProductGridActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            upsellHelper.showDrawer(this.supportFragmentManager, ProductGridCallback2(this, 0))
        }
    }
}
