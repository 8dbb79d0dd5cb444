/*
 * Modal content carrying a plain string resource; toString prints it under the short name "Plain".
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource

data class PlainText(val text: StringResource) : ModalController.ModalContent() {
    override fun toString(): String = "Plain(text=$text)"
}
