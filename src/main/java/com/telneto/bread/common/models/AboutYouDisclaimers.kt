/*
 * Wraps one optional CyreRixSavingsDisclaimer as its default entry, null when absent.
 */
package com.telneto.bread.common.models

data class AboutYouDisclaimers(
    val default: CyreRixSavingsDisclaimer? = null
)
