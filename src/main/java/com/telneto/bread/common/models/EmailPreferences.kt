/*
 * Wraps a single Boolean opt flag in an immutable data class.
 */
package com.telneto.bread.common.models

data class EmailPreferences(
    val isOpt: Boolean
)
