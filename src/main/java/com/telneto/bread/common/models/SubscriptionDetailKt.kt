/*
 * Decides whether a nullable subscription detail counts as enabled.
 */
@file:JvmName("SubscriptionDetailKt")

package com.telneto.bread.common.models

fun SubscriptionDetail?.isEnabled(): Boolean =
  when(this?.is30xSipsLogicEnabled) {
    // A null detail also lands here and yields true.
    false, null -> !(this?.recentUseInactiveInd ?: false)
    true -> !(this!!.recentUseInactiveInd || this.allSipsUsedInactiveInd)
  }
