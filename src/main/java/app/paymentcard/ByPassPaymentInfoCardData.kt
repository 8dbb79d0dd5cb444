package app.paymentcard

import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * Data holder for bypass payment info cards
 */
data class ByPassPaymentInfoCardData(
    val title: String = "",
    val description: String = "",
    val iconImageData: AsyncImageData? = null
)
