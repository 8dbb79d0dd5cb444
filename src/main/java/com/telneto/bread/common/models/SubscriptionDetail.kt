/*
 * Carries a subscription's dates, term, remaining count and inactivity flags as one serializable
 * value; dates and term stay nullable strings, while counts and flags are non-null primitives.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SubscriptionDetail(
      val subscriptionStartDate: String?,
      val subscriptionCancelledDate: String?,
      val subscriptionLapseDate: String?,
      val sipsCurrentTermStart: String?,
      val sipsCurrentTermEnd: String?,
      val subscriptionTerm: String?,
      val remainingSipCount: Int,
      val recentUseInactiveInd: Boolean,
      val allSipsUsedInactiveInd: Boolean,
      val subscriptionDiscCode: String?,
      val torsaDexRedemptionLimit: Int,
      val is30xSipsLogicEnabled: Boolean
) : Serializable
