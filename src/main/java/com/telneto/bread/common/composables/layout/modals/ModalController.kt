package com.telneto.bread.common.composables.layout.modals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.LoyaltyPoints

/**
 * There is one app-wide modal. show replaces any earlier data, and isVisible is Compose state, so
 * readers recompose when it changes.
 */
object ModalController {
    var currentData: ModalData? = null
        private set
    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    fun show(data: ModalData) {
        currentData = data
        isVisible.value = true
    }

    /** Closes the modal without running its dismiss or cancel handler (its buttons' own close). */
    fun dismiss() {
        isVisible.value = false
    }

    /** The accept button: runs its action, then closes the modal. */
    fun accept() {
        currentData?.acceptButton?.action?.invoke()
        isVisible.value = false
    }

    /** The cancel button: runs its action (when the modal has one), then closes the modal. */
    fun cancel() {
        currentData?.cancelButton?.action?.invoke()
        isVisible.value = false
    }

    // Uses the modal's own dismiss handler if it has one, else the cancel button's action.
    fun onDismiss() {
        currentData?.let { currentData ->
            currentData.onDismiss?.let { onDismiss ->
                onDismiss()
            } ?: currentData.cancelButton?.action?.invoke()
        }
        // Visibility is cleared even when show was never called and no data exists.
        isVisible.value = false
    }

    sealed class ModalContent()

    /**
     * The accept button only closes the modal, and cancel runs secondaryCtaTap. The empty
     * onDismiss takes priority in onDismiss(), so dismissing never triggers secondaryCtaTap.
     */
    fun LoyaltyPoints.ExpiringPointsInfo.toModalData(
        secondaryCtaTap: () -> Unit,
    ) = ModalData(
        title = StringResource(title),
        description = PlainText(StringResource(subtitle)),
        acceptButton = Action(
            label = StringResource(ctaText),
            action = DismissAction()
        ),
        cancelButton = Action(
            label = StringResource(secondaryCtaText),
            action = { secondaryCtaTap() }
        ),
        onDismiss = { }
    )

}
