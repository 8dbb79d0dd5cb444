/*
 * Wraps a DeliveryAddressCallback as a no-argument action that passes its address with false when
 * kind is 0, and true for any other kind.
 */
package addressclick

import com.telneto.bread.common.models.Address
import com.telneto.bread.views.DeliveryAddressCallback

class AddressClickAction(
    val onClick: DeliveryAddressCallback,
    val address: Address,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> onClick(false, address)
            else -> onClick(true, address)
        }
    }
}
