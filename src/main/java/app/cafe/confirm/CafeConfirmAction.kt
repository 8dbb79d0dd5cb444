/*
 * Packs everything needed to confirm a cafe into a no-argument function, so it can run at once or
 * be handed on as a continuation. Invoking it builds a ConfirmCafeTask from the stored values,
 * sets a DispatchAdapter around the listener as the task callback, and starts the task.
 */
package app.cafe.confirm

import app.cache.DispatchAdapter
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.features.confirmcafe.ConfirmCafeResultHandler as ConfirmCafeStateListener
import com.telneto.bread.fetchtasks.ConfirmCafeTask

class CafeConfirmAction internal constructor(
    private val owner: CafeSelector,
    private val cafeModel: CafeModel,
    private val orderType: OrderType?,
    private val pickupTime: PickupTime?,
    private val partySize: Int,
    private val address: Address?,
    private val callback: ConfirmCafeStateListener,
) : () -> Unit {

    override fun invoke() {
        with(owner) {
            ConfirmCafeTask(cafeModel, orderType, pickupTime, partySize, address, null).apply {
                setCallback(DispatchAdapter(callback, 2))
                execute()
            }
        }
    }
}
