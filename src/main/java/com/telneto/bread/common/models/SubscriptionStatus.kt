package com.telneto.bread.common.models

/**
 * Represents the status of a subscription.
 */
enum class SubscriptionStatus {
  /**
   * With only two states, an exhaustive when needs both branches.
   */
  ACTIVE,
  INACTIVE
}
