/*
 * Holds optional cart disclaimer contents and turns three of them into StringResource values built
 * from their markdown.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.extensions.StringResource

data class CartDisclaimer(
    val optIn: DisclaimerContent? = null,
    val previouslyOptIn: DisclaimerContent? = null,
    val privacyAndTerms: DisclaimerContent? = null,
    val roundUpAndCharity: DisclaimerContent? = null
) {
    /**
     * Computed on every read, and null whenever the content, its disclaimer text or its markdown
     * is null, so callers must handle a missing disclaimer.
     */
    val previouslySmsOptInText: StringResource?
        get() = previouslyOptIn?.disclaimerText?.markdown?.let { previouslyOptInMarkdown ->
            StringResource(previouslyOptInMarkdown)
        }

    val privacyAndTermsText: StringResource?
        get() = privacyAndTerms?.disclaimerText?.markdown?.let { privacyAndTermsMarkdown ->
            StringResource(privacyAndTermsMarkdown)
        }

    val smsOptInText: StringResource?
        get() = optIn?.disclaimerText?.markdown?.let { optInMarkdown -> StringResource(optInMarkdown) }
}
