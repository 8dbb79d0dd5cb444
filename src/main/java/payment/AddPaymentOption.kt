/*
 * A payment option for adding a new method, with a string-resource label and a click action.
 */
package payment

import androidx.annotation.StringRes

data class AddPaymentOption(
    @param:StringRes val label: Int,
    val id: String,
    val onClick: () -> Unit
) : PaymentOption {
    override fun toString(): String = "Add(label=$label, id=$id, onClick=$onClick)"
}
