/*
 * Immutable value holding two offset bounds and a quantity limit.
 */
package com.telneto.bread.common.models

data class DayOffSetNew(
	val fromOffset: Long,
	val toOffset: Long,
	val qtyLimit: Long
)
