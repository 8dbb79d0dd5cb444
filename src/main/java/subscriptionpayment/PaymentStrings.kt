package subscriptionpayment

import java.io.Serializable

/**
 * The subscription flow's payment copy, handed to the payment methods screen under the extra
 * "subscription_payment_data": the charge notice, the gift card and other-payment info texts, and
 * the two error messages (either may be null when the flow has none).
 */
data class PaymentStrings(
    val chargeText: String?,
    val giftCardInfoText: String?,
    val otherPaymentTypesInfoText: String?,
    val insufficientFundsErrorMessage: String?,
    val insufficientGiftCardBalanceErrorMessage: String?,
) : Serializable
