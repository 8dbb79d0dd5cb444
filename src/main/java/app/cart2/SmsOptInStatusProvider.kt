/*
 * Works out the cart's SMS opt-in status from a device preference, the cart's contactless flag, a
 * stored list of opted-in phones and the most recent past order. The checks run in priority order:
 * a device opt-out wins, then contactless, then automatic matching. The fields are assigned in
 * init, and SmsOptInToggleReference also reads cartModel and sharedPreferencesUtil.
 */
package app.cart2

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.usecase.PastOrdersUseCase
import app.di2.DaggerAppComponent
import javax.inject.Inject

class SmsOptInStatusProvider {

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    init {
        val daggerdaggerAppComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        this.globalConfigModel = daggerdaggerAppComponent.globalConfigModel.get()
        this.cartModel = daggerdaggerAppComponent.cartModel.get()
        this.sharedPreferencesUtil = daggerdaggerAppComponent.createSharedPreferencesUtil()
    }

    fun getSmsOptInStatus(): SmsOptInStatus {
        val preferences = sharedPreferencesUtil.preferences
        // Checked first, so a device opt-out overrides a contactless cart.
        if (preferences.getBoolean("HAS_OPTED_OUT_OF_SMS_THIS_DEVICE", false)) {
            return SmsOptInStatus.MANUALLY_TOGGLED_OFF
        }
        return if (cartModel.isContactlessDelivery) {
            SmsOptInStatus.MANUALLY_TOGGLED_ON
        } else {
            val activeCart = cartModel.cart
            val firstDeliveryInfo = activeCart?.deliveryInfo
            // The delivery phone takes priority, with the customer's contact number as fallback;
            // both may be missing, leaving this null.
            val first = firstDeliveryInfo?.phone ?: activeCart?.customer?.contactNumber
            val optInList = sharedPreferencesUtil.getSmsOptInData()
            // A missing list counts as not opted in.
            val isOptedInOnThisDevice = optInList != null && optInList.any { it == first }
            // With no past orders this is null, so lastOrderPhone is null too.
            val lastPastOrder: PastOrder? = PastOrdersUseCase.lastPastOrders.firstOrNull()
            val lastOrderPhone = lastPastOrder?.customer?.contactNumber
            // Opted in automatically only when the cart's phone matches the last order's and was opted in on this device
            if (lastOrderPhone == first && isOptedInOnThisDevice) {
                SmsOptInStatus.AUTOMATICALLY_TOGGLED_ON
            } else {
                SmsOptInStatus.AUTOMATICALLY_TOGGLED_OFF
            }
        }
    }
}
