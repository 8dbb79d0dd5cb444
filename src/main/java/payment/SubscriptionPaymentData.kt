/*
 * Holds default preview texts. The two info strings repeat literals in PaymentMethodsSection.kt,
 * so a wording change must be made in both files.
 */
package payment

data class SubscriptionPaymentDataForPreviews(
    val chargeText : String = "Don’t worry, your card(s) won’t be charged until ##/## when your trial is over.",
    val giftCardInfoText : String = "If selected, your combined gift card balance will be charged before your default method. You can still use your Gift Cards as normal.",
    val otherPaymentTypesInfoText : String = "This payment is used once the Gift Card Balance is empty or insufficient to cover cost of renewal."
    )
