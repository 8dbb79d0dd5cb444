/*
 * Tipping options: a nullable cutoff that defaults to 0, plus nullable lists of dollar and percent
 * values.
 */
package com.telneto.bread.common.models

data class TippingData(
    val cutoff: Int? = 0,
    val dollarValues: java.util.ArrayList<Int>?,
    val percentValues: java.util.ArrayList<Int>?
)
