// Stand-in (recovery2, s5): the purchase plans RecoveryUiKt's PaymentSummary toggles between.
package purchase

enum class PurchaseType { ONE_TIME_PURCHASE, SUBSCRIBE }
