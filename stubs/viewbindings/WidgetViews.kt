// Stand-in for the view bindings of Stripe's BECS debit form and address form: the views found in each after its
// layout is inflated.
package viewbindings

import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.EmailEditText
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText

/** The BECS debit form's views. */
data class BecsDebitWidgetViews(
    val root: BecsDebitWidget,
    val accountNumberEditText: BecsDebitAccountNumberEditText,
    val accountNumberTextInputLayout: TextInputLayout,
    val bsbEditText: BecsDebitBsbEditText,
    val bsbTextInputLayout: TextInputLayout,
    val emailEditText: EmailEditText,
    val emailTextInputLayout: TextInputLayout,
    val mandateAcceptanceTextView: BecsDebitMandateAcceptanceTextView,
    val nameEditText: StripeEditText,
    val nameTextInputLayout: TextInputLayout,
)

/** The address form's views. */
data class AddressWidgetViews(
    val root: ShippingInfoWidget,
    val countryAutocomplete: CountryTextInputLayout,
    val addressLineOne: StripeEditText,
    val addressLineTwo: StripeEditText,
    val city: StripeEditText,
    val name: StripeEditText,
    val phoneNumber: StripeEditText,
    val postalCode: StripeEditText,
    val state: StripeEditText,
    val addressLine1Layout: TextInputLayout,
    val addressLine2Layout: TextInputLayout,
    val cityLayout: TextInputLayout,
    val nameLayout: TextInputLayout,
    val phoneNumberLayout: TextInputLayout,
    val postalCodeLayout: TextInputLayout,
    val stateLayout: TextInputLayout,
)
