/*
 * Holds one card table row: an inclusive IIN range, a brand object, allowed PAN and CVC lengths,
 * and a validator.
 */
package payment.card

import app.orderui.CheckoutRepository
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt

data class IssuerData(
    val iinRange: IntRange,
    val issuer: RecoveryUiKt,
    val panLengths: List<Int>,
    val cvcLengths: List<Int>,
    val panValidator: CheckoutRepository,
)
