package androidx.compose.foundation.interaction

import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.features.cart.CartErrorState
import com.telneto.bread.views.accounthub.BakeryUpsellDrawerEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A flow collector whose job is chosen by [kind]; [first] and [second] are what it acts on.
 * Kind 7: the rewards screen's events — the show-upsell event opens the bakery upsell drawer
 * ([second], a sheet state) in the scope [first]; other events are left to the screen.
 */
class f_2(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> if (value is CartErrorState) {
                (first as CoroutineScope).launch { BakeryUpsellDrawerEffect(second as ModalBottomSheetState) }
            }
            else -> throw IllegalStateException("f_2 kind $kind")
        }
    }
}
