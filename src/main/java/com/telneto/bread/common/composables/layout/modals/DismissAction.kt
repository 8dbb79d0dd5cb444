/*
 * Closes the shared modal via ModalController.onDismiss, which runs its dismiss or cancel handler.
 */
package com.telneto.bread.common.composables.layout.modals

class DismissAction : () -> Unit {
    override fun invoke() {
       ModalController.onDismiss()
    }
}
