package confirmationsections

import androidx.annotation.DrawableRes

/**
 * One line of the in-cafe pickup instructions on the order confirmation: its [text], the icon shown
 * beside it, and whether it applies to this order.
 */
data class InCafeInfoRow(
    val text: String,
    @DrawableRes val iconRes: Int,
    val isVisible: Boolean,
)
