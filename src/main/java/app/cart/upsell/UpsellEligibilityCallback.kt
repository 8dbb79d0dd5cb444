/*
 * Checks whether the upsell flag returned for one location applies to an item. On success it calls
 * the callback with the flag, and otherwise it asks the controller to try the remaining locations.
 */
package app.cart.upsell

import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.network.featureflags.types.MasterTargetDrawerActivity
import com.telneto.bread.network.featureflags.types.UpsellDrawerFeatureFlag
import com.telneto.bread.order.DynamicPricing

class UpsellEligibilityCallback(
    val controller: TargetFeatureFlags,
    val itemId: Long,
    val locationNames: List<String>,
    val callback: ConfirmCafeLambda,
    val locationName: String
): (Any?) -> Any? {

    override fun invoke(flag: Any?): Any? {
        if (flag == null) {
            // Every fallback drops the first name, taken as the location just tried, so ["A","B"]
            // continues with ["B"].
            controller.fetchUpsellDrawer(itemId, locationNames.drop(1), callback)
            return Unit
        }
        flag as UpsellDrawerFeatureFlag
        flag.locationName = locationName
        if (flag.isEnabled){
            // The return inside run exits invoke itself, so a missing master drawer ends this call
            // right after the retry.
            val masterDrawer: MasterTargetDrawerActivity = controller.masterDrawer ?: run{
                controller.fetchUpsellDrawer(itemId, locationNames.drop(1), callback)
                return Unit
            }
            val masterDrawerCollection = masterDrawer.collections?.get(flag.eligibleItemsCollection)
            // A collection missing from the master drawer counts as not containing the item.
            if (masterDrawerCollection?.contains(itemId) == true) {
                if (DynamicPricing.Companion.matchesEligibleOffers(flag.dpeRuleCodes)) {
                    callback.invoke(flag)
                } else controller.fetchUpsellDrawer(itemId, locationNames.drop(1), callback)
            } else controller.fetchUpsellDrawer(itemId, locationNames.drop(1), callback)
        } else controller.fetchUpsellDrawer(itemId, locationNames.drop(1), callback)
        return Unit
    }
}
