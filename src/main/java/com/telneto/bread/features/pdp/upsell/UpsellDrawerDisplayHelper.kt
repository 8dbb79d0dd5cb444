/*
 * Asks the remote targeting service for upsell products tied to the most recently added cart item,
 * and holds the drawer's feature flag and product-id state. Every outcome goes through the same
 * ConfirmCafeLambda wrapper around the caller's callback, either with the fetched result or with
 * null when no location names are configured.
 */
package com.telneto.bread.features.pdp.upsell

import androidx.compose.runtime.mutableStateOf
import app.cart.upsell.TargetFeatureFlags
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.network.featureflags.types.UpsellDrawerFeatureFlag
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class UpsellDrawerDisplayHelper @Inject constructor(
    val targetServiceModel: TargetFeatureFlags,
    val cartModel: OrderCartManager,
    sharedPreferencesUtil: SharedPreferencesHelper,
) {
    var upsellDrawerFeatureFlag: UpsellDrawerFeatureFlag? = null
    val upsellDrawerState = mutableStateOf<List<Long>?>(emptyList())

    fun requestUpsell(
        information: CustomizationInformation?,
        callback: (List<Long>?) -> Unit,
    ) {
        val cartItem =
            CartHelper.getCartItems(cartModel).lastOrNull()
        // An empty cart or a null item id both give 0L.
        val lastAddedProductId =
            cartItem?.itemId ?: 0L

        val onResult = ConfirmCafeLambda(this, 9, callback, information)

        val locationNames =
            targetServiceModel.masterDrawer?.android?.addToCartUpsellLocationNames

        // A null or empty location-name list skips the fetch and reports null right away.
        if (locationNames != null) {
            if (locationNames.isEmpty()) {
                onResult.invoke(null)
                return
            }
            targetServiceModel.fetchUpsellDrawer(
                lastAddedProductId,
                locationNames,
                onResult,
            )
            return
        }
        onResult.invoke(null)
    }
}
