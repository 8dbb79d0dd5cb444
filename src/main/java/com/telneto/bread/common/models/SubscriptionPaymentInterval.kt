/*
 * Lists the two billing intervals a subscription payment can use.
 */
package com.telneto.bread.common.models

enum class SubscriptionPaymentInterval {
    ANNUAL, MONTHLY
}
