/*
 * Wraps a single nullable markdown string as a model value.
 */
package com.telneto.bread.common.models

data class MarkdownText(
    val markdown: String?
)
