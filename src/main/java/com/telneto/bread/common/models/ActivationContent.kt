/*
 * Holds headline, sub-copy and two CTA texts, all nullable.
 */
package com.telneto.bread.common.models

data class ActivationContent(
    val headlineText: String?,
    val subCopy: String?,
    val primaryCta: String?,
    val secondaryCta: String?,
)
