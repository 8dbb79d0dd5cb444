package address

import com.telneto.bread.views.AddEditAddressState

/**
 * The delivery-address form's actions on its [AddEditAddressState]: 0 goes back, 1 (a tap on the
 * address line) hands on to the state's focus handler, any other kind deletes the address.
 */
class AddressFormAction(
    private val state: AddEditAddressState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.onBackPressed()
            1 -> state.onFocusChange()
            else -> state.onDeletePressed()
        }
    }
}
