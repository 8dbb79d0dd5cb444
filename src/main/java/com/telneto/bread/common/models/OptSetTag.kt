/*
 * Holds an optional tag id and tag type, both null by default.
 */
package com.telneto.bread.common.models

data class OptSetTag(
    val tagId: String? = null,
    val tagType: String? = null
)
