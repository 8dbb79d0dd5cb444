/*
 * Holds a clearance time-to-live value, which is zero when none is given.
 */
package com.telneto.bread.common.models.cafe

data class MilitaryBase(
    val clearanceTTL: Int = 0
)
