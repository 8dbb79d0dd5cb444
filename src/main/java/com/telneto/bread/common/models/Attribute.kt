package com.telneto.bread.common.models

/**
 * One named value stored on the customer's account, e.g. ("sub_tom_1", the last time a timed offer
 * was shown).
 */
data class Attribute(
    val name: String,
    val value: String
)
