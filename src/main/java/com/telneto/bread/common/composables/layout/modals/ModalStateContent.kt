package com.telneto.bread.common.composables.layout.modals

import androidx.compose.runtime.Composable

// Re-runs one of the two state-driven modal composables, selected by kind.
internal fun modalStateRestart(state: ModalState, kind: Int): @Composable () -> Unit = {
    when (kind) {
        // Kind 0 selects ModalHost; every other value falls back to ModalContent.
        0 -> ModalHost(state)
        else -> ModalContent(state)
    }
}
