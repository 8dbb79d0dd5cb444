/*
 * Runs one of three address-screen callbacks, chosen by action code: 0 back, 1 delete, any other
 * value the residential-address error.
 */
package addressedit

import com.telneto.bread.views.AddEditAddressState

class AddressActionLambda(
    val addressState: AddEditAddressState,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> addressState.onBackPressed.invoke()
            1 -> addressState.onDeletePressed.invoke()
            else -> addressState.onToResidentialAddressError.invoke()
        }
    }
}
