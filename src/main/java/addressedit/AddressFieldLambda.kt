/*
 * Stores typed text into one address entry chosen by field code: 0 the main address, 1 line two,
 * any other value the extension.
 */
package addressedit

import com.telneto.bread.views.AddEditAddressState

class AddressFieldLambda(
    val addressState: AddEditAddressState,
    val field: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (field) {
            0 -> addressState.mainAddressEntry.value = value
            1 -> addressState.addressLineTwoEntry.value = value
            else -> addressState.extensionEntry.value = value
        }
    }
}
