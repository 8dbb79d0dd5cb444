/*
 * Holds inbox headline and empty-state text, both defaulting to empty strings.
 */
package com.telneto.bread.common.models

data class MessageInboxInfo(
    val headlineText: String? = "",
    val emptyStateCopyText: String? = "",
)
