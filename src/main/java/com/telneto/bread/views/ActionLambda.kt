package com.telneto.bread.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Change handlers of the delivery-address form's fields: kind 24 takes the typed phone number and
 * hides its error while typing ([state] is the error-hidden flag); kind 25 takes the delivery
 * instructions' text field value ([state] holds it) and keeps the text in the view state.
 */
class ActionLambda(
    private val kind: Int,
    private val viewState: AddEditAddressState,
    private val state: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 24) {
            viewState.phoneEntry.value = value as String
            (state as MutableState<Boolean>).value = true
        } else {
            val field = value as TextFieldValue
            (state as MutableState<TextFieldValue>).value = field
            viewState.deliveryInstructions.value = field.text
        }
    }
}
