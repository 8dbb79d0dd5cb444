package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import java.math.BigDecimal

/** A tip row: the amounts offered, the one picked by default and the tip already entered. */
data class TipItem(
    val tipPresets: List<BigDecimal>,
    val defaultTipAmount: BigDecimal?,
    val tip: BigDecimal?
)
