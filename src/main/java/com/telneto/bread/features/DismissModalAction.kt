/*
 * Wraps the dismiss behaviour of the upsell drawer's bottom sheet as a callable that takes no
 * arguments. The two public constructors take the same parameters, and only the order of scope and
 * state decides the mode: state first gives mode 1, scope first gives mode 0. On invoke, the
 * scroll-then-hide work runs in a coroutine launched on scope. The callbacks run at once inside
 * invoke and do not wait for that coroutine.
 */
package com.telneto.bread.features

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
internal class DismissModalAction private constructor(
    // 0: dismiss once the offer is applied; 1: close when the drawer state allows it
    private val mode: Int,
    private val scope: CoroutineScope,
    private val state: UpsellDrawerState,
    private val onDismiss: () -> Unit,
    private val onClosed: () -> Unit,
    private val scrollState: ScrollState,
    private val modalState: ModalBottomSheetState
) : () -> Unit {

    constructor(
        state: UpsellDrawerState,
        scope: CoroutineScope,
        onDismiss: () -> Unit,
        onClosed: () -> Unit,
        scrollState: ScrollState,
        modalState: ModalBottomSheetState
    ) : this(1, scope, state, onDismiss, onClosed, scrollState, modalState)

    constructor(
        scope: CoroutineScope,
        state: UpsellDrawerState,
        onDismiss: () -> Unit,
        onClosed: () -> Unit,
        scrollState: ScrollState,
        modalState: ModalBottomSheetState
    ) : this(0, scope, state, onDismiss, onClosed, scrollState, modalState)

    override fun invoke() {
        when (mode) {
            0 -> {
                scope.launch {
                    ScrollThenHideModal(scrollState, modalState)
                }
                // In mode 0 the hide is launched in every case, but the callbacks run only when
                // the offer was applied.
                if (state.isOfferApplied) {
                    onDismiss.invoke()
                    onClosed.invoke()
                }
            }
            else -> {
                // Any mode other than 0 lands here, and nothing runs unless shouldDismissAfterAdd
                // allows it.
                if (state.shouldDismissAfterAdd() as Boolean) {
                    scope.launch {
                        ScrollThenHideModalAlt(scrollState, modalState)
                    }
                    onDismiss.invoke()
                    onClosed.invoke()
                    // Runs after both callbacks, and only when the state allowed the close.
                    state.onComplete()
                }
            }
        }
    }
}
