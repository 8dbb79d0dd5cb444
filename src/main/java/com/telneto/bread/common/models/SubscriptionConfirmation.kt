/*
 * Groups ten nullable strings that describe a subscription confirmation; as a data class it
 * compares and copies by these values.
 */
package com.telneto.bread.common.models

data class SubscriptionConfirmation(
        val buttonText: String?, val altButtonText: String?,
        val categoryId: String?, val description: String?,
        val header: String?, val iconKey: String?,
        val invoice: String?, val invoiceInfo: String?,
        val navBarText: String?, val programName: String?)
