package contactinfo

import app.auth2.AuthManager
import com.telneto.bread.common.models.Customer

/**
 * The contact details checkout sends with an order (name, phone number, e-mail, extension). Once
 * typed, or taken from the signed-in account, they are kept for the process until the cart is
 * cleared. An instance hands on the account manager whose stored details fill the gaps.
 */
class ContactInfoSource(val authManager: AuthManager) {

    /** Saves the details under the parameter names the checkout files pass them by. */
    object ContactInfoCollector {
        fun saveContactInfo(
            firstName: String?,
            lastName: String?,
            contactNumber: String?,
            email: String?,
            contactNumExt: String?,
        ) = collect(firstName, lastName, contactNumber, email, contactNumExt)
    }

    companion object {
        /** The details last collected, or null; cleared with the cart. */
        @JvmStatic
        var cachedContactInfo: Customer? = null

        /** Collected details the current cart has not been sent with yet. */
        @JvmStatic
        var pendingContactInfo: Customer? = null

        @JvmStatic
        var cachedExtension: String? = null

        /** The collected details, under the names their readers use. */
        @JvmStatic
        var cachedCustomer: Customer?
            get() = cachedContactInfo
            set(value) {
                cachedContactInfo = value
            }

        @JvmStatic
        val customer: Customer?
            get() = cachedContactInfo

        @JvmStatic
        fun collect(firstName: String?, lastName: String?, phoneNumber: String?, email: String?, extension: String?) {
            val details = Customer(firstName = firstName, lastName = lastName, email = email, contactNumber = phoneNumber)
            cachedContactInfo = details
            pendingContactInfo = details
            cachedExtension = extension
        }

        @JvmStatic
        fun updateContactInfo(firstName: String?, lastName: String?, phoneNumber: String?, email: String?, extension: String?) =
            collect(firstName, lastName, phoneNumber, email, extension)
    }
}
