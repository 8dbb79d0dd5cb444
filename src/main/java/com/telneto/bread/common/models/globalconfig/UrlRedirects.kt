/*
 * Four nullable URL strings, each a required constructor parameter with no default.
 */
package com.telneto.bread.common.models.globalconfig

data class UrlRedirects(
    val createCase: String?,
    val createRecoveryCase: String?,
    val custHelp: String?,
    val egiftFAQ: String?
)
