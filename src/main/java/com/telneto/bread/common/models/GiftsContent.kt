/*
 * Optional header and description text for gifts, both null unless given.
 */
package com.telneto.bread.common.models

data class GiftsContent (
    val header: String? = null,
    val description: String? = null
)
