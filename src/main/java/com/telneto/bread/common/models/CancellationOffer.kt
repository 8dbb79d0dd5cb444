/*
 * Groups one subscription's active and pending cancellation rewards with its customer and program
 * ids.
 */
package com.telneto.bread.common.models

data class CancellationOffer(
  val subscriptionId: String,
  val customerId: Long,
  val programId: Long,
  val activeCancelRewards: List<CancellationReward>,
  val pendingCancelRewards: List<CancellationReward>
)
