package app.cart.ui

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cart
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Not a CartRow itself. A tooltip lambda takes part in equality, so fresh lambdas make otherwise
 * equal charges differ.
 */
data class Charge(
    val label: StringResource,
    val amount: StringResource,
    val onClickTooltip: (() -> Unit)? = null,
    val id: String,
    val icon: Int? = null,
    val asyncImageData: AsyncImageData? = null,
    val isSaving: Boolean = false,
    val adaText: StringResource? = null,
    val strikeThroughAmount: PriceText? = null,
    val displayLocation: Cart.DisplayLocation? = null,
    /** A small image shown after the label (the cart summary reads it); none by default. */
    val badge: ChargeBadge? = null,
    /** A preformatted amount the cart summary shows in place of [amount]; none by default. */
    val amountText: PriceText? = null
)
