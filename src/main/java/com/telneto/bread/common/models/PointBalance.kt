/*
 * Mutable point balance held as text, tagged with an optional wallet code.
 */
package com.telneto.bread.common.models

data class PointBalance(
    var balance: String? = null,
    var walletCode: Int? = null
)
