/*
 * Modal content holding styled text (an AnnotatedString imported as PriceText), printed as
 * "Annotated(text=…)".
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.ui.text.AnnotatedString as PriceText

data class AnnotatedText(val text: PriceText) : ModalController.ModalContent() {
    override fun toString(): String = "Annotated(text=$text)"
}
