/*
 * Holds the heading plus the opt-in and opt-out titles and bodies for cutlery.
 */
package com.telneto.bread.common.models

data class CutleryOptOutData(
    val title: String?,
    val optInBody: String?,
    val optInTitle: String?,
    val optOutBody: String?,
    val optOutTitle: String?
)
