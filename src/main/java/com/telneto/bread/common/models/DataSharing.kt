/*
 * Holds the do-not-share flag, which defaults to false but may be null.
 */
package com.telneto.bread.common.models

data class DataSharing(
    val doNotShare: Boolean?  = false
)
