package com.telneto.bread.views.orderconfirmation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The status screen's recovery sheet: each recovery request the view model sends opens it.
 * [continuation] is the compiled form's and is not used.
 */
class OrderStatusRecoverySheetEffect(
    private val activity: OrderStatusActivity,
    private val sheetState: ModalBottomSheetState,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.collectStatusSheet(sheetState)
    }
}

/** The same for the order confirmation screen. */
class OrderRecoverySheetEffect(
    private val activity: OrderConfirmationActivity,
    private val sheetState: ModalBottomSheetState,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.collectConfirmationSheet(sheetState)
    }
}
