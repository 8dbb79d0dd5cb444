/*
 * Holds a single key and value pair, both non-null strings.
 */
package com.telneto.bread.common.models

data class UpdateAttribute(
    val key: String,
    val value: String
)
