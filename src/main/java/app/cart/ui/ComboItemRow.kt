package app.cart.ui

import androidx.compose.ui.text.AnnotatedString
import com.telneto.bread.common.extensions.StringResource

/**
 * A combo in the cart: its own title, price and quantity controls, with one child row per
 * product in it. [isAvailable] is false when the combo or any product can't be ordered, and then
 * [price] holds the unavailable text.
 */
data class ComboItemRow(
    val title: StringResource,
    val childRows: List<Any?>,
    val quantity: Int,
    val price: StringResource,
    val priceBeforeDiscount: AnnotatedString?,
    val priceAdaText: StringResource?,
    val removeAction: Action,
    val description: StringResource,
    val onEdit: () -> Unit,
    val isAvailable: Boolean,
    val onIncrement: () -> Unit,
    /** Asks for the sides drawer over the combo's side (the cart's EditSide event). */
    val onEditSide: () -> Unit,
    val subtitle: AnnotatedString,
) : CartRow
