package com.telneto.bread.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.TextFieldValue
import android.content.Context
import com.telneto.bread.features.menu.productgrid.ProductGridItem

/**
 * Change handlers of the delivery-address form's fields: kind 24 takes the typed phone number and
 * hides its error while typing ([state] is the error-hidden flag); kind 25 takes the delivery
 * instructions' text field value ([state] holds it) and keeps the text in the view state.
 * Kinds 20 and 21 are a product card's semantics: 20 reads the description's discounted-price text
 * (resolved with the Context in [state]), 21 names the add-to-cart button after the item in [state].
 */
class ActionLambda(
    private val kind: Int,
    private val viewState: AddEditAddressState?,
    private val state: Any?,
) : (Any?) -> Unit {
    private var item: ProductGridItem? = null

    constructor(kind: Int, item: ProductGridItem, state: Any?) : this(kind, null, state) {
        this.item = item
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 20) {
            item?.discountedPriceAdaText?.let { (value as SemanticsPropertyReceiver).contentDescription = coil.util.k_2.R(it, state as Context) }
        } else if (kind == 21) {
            (value as SemanticsPropertyReceiver).contentDescription = (state as ProductGridItem).name
        } else if (kind == 24) {
            viewState!!.phoneEntry.value = value as String
            (state as MutableState<Boolean>).value = true
        } else {
            val field = value as TextFieldValue
            (state as MutableState<TextFieldValue>).value = field
            viewState!!.deliveryInstructions.value = field.text
        }
    }
}
