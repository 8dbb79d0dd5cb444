/*
 * Texts for a learn-more screen; otpEnabled defaults to false when omitted.
 */
package com.telneto.bread.common.models

data class LearnMoreContent(
    val headerText: String?,
    val bodyText: MarkdownText?,
    val primaryCta: String?,
    val secondaryCta: String?,
    val otpEnabled: Boolean = false
)
