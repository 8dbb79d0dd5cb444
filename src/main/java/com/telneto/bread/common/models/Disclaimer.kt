/*
 * Groups optional disclaimer data for delivery and rpu, and both default to null.
 */
package com.telneto.bread.common.models

data class Disclaimer(
    val delivery: DisclaimerData? = null,
    val rpu: DisclaimerData? = null
)
