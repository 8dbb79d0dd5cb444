package com.telneto.bread.common.views

import androidx.compose.ui.platform.UriHandler
import com.adobe.marketing.mobile.internal.util.tryOpenUri

class OpenUriAction(
    private val uriHandler: UriHandler,
    private val links: OnboardingOverlay?,
    private val onOpenUriFailure: OpenUriFailureAction,
    private val mode: Int

) : () -> Unit {

    override fun invoke() {
        // Mode 0 opens textLinkUri, and any other mode opens ctaUri. A null links or URI still
        // makes the call, with an empty string, and any failure goes to onOpenUriFailure.
        when (mode) {
            0 -> uriHandler.tryOpenUri(links?.textLinkUri?.toString().orEmpty(), onOpenUriFailure)
            else -> uriHandler.tryOpenUri(links?.ctaUri?.toString().orEmpty(), onOpenUriFailure)
        }
    }
}
