/*
 * Opens the product grid for the see-all category set in the upsell drawer feature flag, passing
 * category, source and combo extras through the view model's navigation channel.
 */
package com.telneto.bread.features.pdp.upsell

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.features.menu.productgrid.ProductGridActivity

class SeeAllCtaPressFunction(
    private val receiver: UpsellDrawerViewModel,
) : () -> Unit {
    override fun invoke() {
        // CATEGORY_NAME holds the same id as text; with no flag the id falls back to 0L and the
        // name becomes the string "null".
        receiver.navigationChannel.navigateToPage(
            NavigationData(
                destination = ProductGridActivity::class.java,
                flags = 32768,
                extras = mutableMapOf(
                    "CATEGORY_ID" to (receiver.upsellDrawerDisplayHelper.upsellDrawerFeatureFlag?.seeAllCategoryID
                        ?: 0L),
                    "CATEGORY_NAME" to receiver.upsellDrawerDisplayHelper.upsellDrawerFeatureFlag?.seeAllCategoryID
                        .toString(),
                    "PLACARD_SOURCE" to PlacardSource.MENU,
                    "FROM_COMBO" to false,
                ),
            ),
        )
    }
}
