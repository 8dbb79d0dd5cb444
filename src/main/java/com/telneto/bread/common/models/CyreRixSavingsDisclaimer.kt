/*
 * Wraps one optional DisclaimerContent, which is null when not supplied.
 */
package com.telneto.bread.common.models

data class CyreRixSavingsDisclaimer(
        val cyrerixSavings: DisclaimerContent? = null
)
