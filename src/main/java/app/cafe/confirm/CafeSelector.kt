/*
 * Confirms the cafe a user picked, updating subscription state first when the pick differs from
 * the home cafe. The confirmation is packed into a CafeConfirmAction. It runs at once when the ids
 * match. Otherwise the home cafe and selected id are replaced and the action goes to
 * loadPricesIfNeeded.
 */
package app.cafe.confirm

import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.features.confirmcafe.ConfirmCafeResultHandler as ConfirmCafeStateListener
import com.telneto.bread.subscriptions.SubscriptionsModel
import javax.inject.Inject

class CafeSelector {

    /**
     * Filled from the app component as the object is built, so it holds a value even without an
     * injector run.
     */
    @Inject
    var subscriptionsModel: SubscriptionsModel =
        (TelnetoApp.getAppComponent() as DaggerAppComponent).subscriptionsModelProvider.get() as SubscriptionsModel

    fun selectCafe(
        selectedCafe: Cafe?,
        selectedCafeId: Long,
        cafeModel: CafeModel,
        orderType: OrderType?,
        pickupTime: PickupTime?,
        partySize: Int,
        pickupAddress: Address?,
        callback: ConfirmCafeStateListener,
    ) {
        val dispatch =
            CafeConfirmAction(this, cafeModel, orderType, pickupTime, partySize, pickupAddress, callback)

        val homeCafeId = subscriptionsModel.homeCafe?.cafeId
        // A missing home cafe gives null, which never equals the Long, so it always takes the
        // price path; home 7 and selected 7 confirm at once.
        if (homeCafeId == selectedCafeId) {
            dispatch.invoke()
        } else {
            // Both values are set before the price load is requested.
            subscriptionsModel.homeCafe = selectedCafe
            // dispatch is handed over as the continuation, so the cafe is confirmed only through
            // the price recalculation, not directly.
            subscriptionsModel.selectedCafeId = selectedCafeId.toString()
            subscriptionsModel.loadPricesIfNeeded(true, dispatch)
        }
    }
}
