package com.telneto.bread.common.composables.layout.modals

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The state a modal host shows: the modal's [data], nothing while it is null. */
class ModalState(val data: ModalData? = null)

/** Shows [state]'s modal as a dialog while it holds one; its buttons run their own actions. */
@Composable
fun ModalHost(state: ModalState) {
    state.data?.let { RenderDialog(it, it.acceptButton.action, it.cancelButton?.action ?: {}) }
}

/** Shows [state]'s modal card (no dialog) while it holds one; its buttons run their own actions. */
@Composable
fun ModalContent(state: ModalState) {
    state.data?.let { ModalCardContent(it, LocalContext.current, it.acceptButton.action, it.cancelButton?.action ?: {}) }
}
