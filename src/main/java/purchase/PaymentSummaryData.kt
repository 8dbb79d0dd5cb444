// Stand-in: what RecoveryUiKt's PaymentSummary reads; the selected plan is shared state.
package purchase

class PaymentSummaryData(
    val selectedPurchaseType: androidx.compose.runtime.MutableState<app.cart.acquisition.ScreenEvent>,
    val oneTimeTitle: com.telneto.bread.common.extensions.StringResource? = null,
    val oneTimeDescription: com.telneto.bread.common.extensions.StringResource? = null,
    val subscribeTitle: com.telneto.bread.common.extensions.StringResource? = null,
    val subscriptionDetails: app.cart.acquisition.AcceptDescription? = null,
)
