/*
 * Modal content pairing the full text with its link text and the PdpActionRunner that handles link
 * taps.
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.pdp.PdpActionRunner

data class WithLink(
    val fullText: StringResource,
    val linkText: StringResource,
    val onTapListener: PdpActionRunner
): ModalController.ModalContent()
