/*
 * Pairs an optional id with its display label, both nullable.
 */
package com.telneto.bread.common.models.medallia

data class OptionsByID(
       val id: String?,
       val label: String?
)
