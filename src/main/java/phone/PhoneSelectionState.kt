/*
 * Holds the phone-number input and the message resource as Compose state, alongside a plain list
 * of known phones. The selected phone is not stored; it is derived by matching the current number
 * against that list. setPhones replaces the list and preselects a phone by writing its number into
 * the input. The validator is injected from the app component during construction.
 */
package phone

import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.utils.PhoneNumberValidator
import javax.inject.Inject

class PhoneSelectionState {

    @Inject
    lateinit var utils: PhoneNumberValidator

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    private val phoneNumberState = mutableStateOf("")
    private val messageResIdState = mutableStateOf(R.string.empty_string)

    /**
     * A plain field rather than Compose state, so replacing it does not by itself trigger
     * recomposition.
     */
    private var phones = emptyList<Phone>()

    fun getPhoneNumber() = phoneNumberState.value

    fun getMessageResId() = messageResIdState.value

    /**
     * Returns null when no known phone has exactly the current number.
     */
    fun getSelectedPhone() = phones.firstOrNull { phone -> phone.phoneNumber == getPhoneNumber() }

    fun getPhones() = phones

    /** The number typed (or picked); a known phone with that number becomes the selected one. */
    fun setPhoneNumber(number: String) {
        phoneNumberState.value = number
    }

    fun setMessageResId(resId: Int) {
        messageResIdState.value = resId
    }

    fun setPhones(newPhones: List<Phone>) {
        phones = newPhones
        // Prefers the default phone and falls back to the first; an empty list leaves the current
        // number unchanged.
        val initialSelectedPhone = newPhones.firstOrNull { phone -> phone.isDefault }
            ?: newPhones.firstOrNull()
        initialSelectedPhone?.let { phone ->
            phoneNumberState.value = phone.phoneNumber
        }
    }
}
