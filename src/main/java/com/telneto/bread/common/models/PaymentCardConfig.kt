/*
 * Display settings for one payment card. iconId and showBottomShadow can be changed after
 * construction, and showBottomShadow defaults to false.
 */
package com.telneto.bread.common.models

data class PaymentCardConfig(
    val selectedText: String,
    val unselectedText: String,
    val showSelected: Boolean,
    var iconId: Int?,
    val subtext: String?,
    var showBottomShadow: Boolean = false
)
