/*
 * Modal content carrying a markdown string resource; toString prints it under the short name
 * "Markdown".
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource

data class MarkdownText2(val markdown: StringResource) : ModalController.ModalContent() {
    override fun toString(): String = "Markdown(markdown=$markdown)"
}
