/*
 * Runs one of two actions chosen by caseIndex, reading its untyped constructor values as whatever
 * that branch needs. Case 0 invokes the callback first, then reapplies charges to the current
 * offer's items, stores the count in a new tip state when a tip is given, and finally launches the
 * dismiss lambda on the scope. Any other index passes all five values to br.f.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.o1_2
import com.lanvotro.instrument.internal.br
import com.lanvotro.instrument.internal.dd_2
import com.lanvotro.instrument.internal.gn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.payment2.CardFormatter
import java.math.BigDecimal
import java.util.concurrent.Callable

class CallbackTipRunnable(private val callback: Any?, private val owner: Any?, private val tip: Any?, private val scope: Any?, private val count: Int, private val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val repo = owner as CheckoutRepository
                val coroutineScope = scope as CoroutineScope
                (callback as () -> Unit)()
                val model = repo.cartModel
                val offer = model.currentOffer
                if (offer != null) {
                    val items = offer.items
                    if (items != null) {
                        // BigDecimal.ZERO is always the third argument; if the offer or its items
                        // are null, only this charge step is skipped.
                        CardFormatter.applyCharges(items, model.totalPrice, BigDecimal.ZERO)
                    }
                }
                // A null tip leaves the tip state untouched; if currentOffer is null, the new
                // state is dropped by the safe call.
                val tipAmount = tip as BigDecimal?
                if (tipAmount != null) {
                    // The tip state only carries the count; the amount itself is not stored here.
                    val tipState = o1_2()
                    tipState.a = count
                    repo.cartModel.currentOffer?.tipState = tipState
                }
                coroutineScope.launch { EmitDismissEventLambda(repo)() }
            }
            else -> br.f(callback as br, owner as dd_2, tip as Callable<*>, scope as gn, count)
        }
    }
}
