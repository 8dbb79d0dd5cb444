/*
 * Adapts BannerContent into a (Composer, Int) -> Unit content lambda by passing it the overlay
 * links and the CTA, text-link and dismiss callbacks.
 */
package com.telneto.bread.common.views

import androidx.compose.runtime.Composer
import app.orderui.ComposeUtils

class ModalActionsContent(
    private val links: OnboardingOverlay?,
    private val ctaAction: () -> Unit,
    private val textLinkAction: () -> Unit,
    private val dismissAction: () -> Unit,
    private val changedBits: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignoredFlags: Int) {
        val changed = changedBits or 1
        BannerContent(links, ctaAction, textLinkAction, dismissAction)
    }
}
