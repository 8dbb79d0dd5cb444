package androidx.compose.foundation.text.selection

import com.telneto.bread.com.telneto.bread.features.checkout.TipOptionsViewModel

/** Runs once the tip of option [index] was applied (kind 1): that option shows as selected. */
class j0_2(private val receiver: TipOptionsViewModel, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        receiver.selectTipOption(index, null)
    }
}
