/*
 * Describes one cancellation reward option, and none of its fields may be null.
 */
package com.telneto.bread.common.models

data class CancellationReward(
  val type: String,
  val name: String,
  val description: String,
  val optionId: Long,
  val imageKey: String
)
