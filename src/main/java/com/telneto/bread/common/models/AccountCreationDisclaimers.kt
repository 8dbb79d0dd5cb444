/*
 * Wraps one optional AccountCreationDisclaimer as its default entry, null when absent.
 */
package com.telneto.bread.common.models

data class AccountCreationDisclaimers(
    val default: AccountCreationDisclaimer? = null
)
