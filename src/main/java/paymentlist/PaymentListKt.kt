package paymentlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import payment.PaymentMethodCard
import payment.PaymentMethods
import paymentflow.PaymentFlowState
import promo2.PromoButton
import promo2.PromoLink

/** The payment methods list in compiled form. */
object PaymentListKt {
    /**
     * [PaymentMethods] of the payment method cards among [sections], each padded by [contentPadding], in [mode],
     * with [bottomPadding] under the list and the [banner] and [warning] it carries (none: empty ones).
     */
    @JvmStatic
    fun PaymentList(
        scope: ColumnScope, sections: List<*>, contentPadding: PaddingValues, mode: PaymentFlowState, bottomPadding: Dp,
        banner: PromoButton?, warning: PromoLink?, composer: Composer?, changed: Int,
    ) = with(scope) {
        PaymentMethods(
            sections.filterIsInstance<PaymentMethodCard>(), contentPadding, mode, bottomPadding,
            banner ?: PromoButton(null), warning ?: PromoLink(null)
        )
    }
}
