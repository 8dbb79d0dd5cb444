/*
 * Wraps optional markdown text for a disclaimer, which is null when constructed without arguments.
 */
package com.telneto.bread.common.models

data class DisclaimerText(
    val markdown: String? = null
)
