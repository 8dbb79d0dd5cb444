/*
 * Holds four nullable strings with no defaults, so callers must pass each one.
 */
package com.telneto.bread.common.models.home

data class DrawerData(
    val adaMessage: String?,
    val imageKey: String?,
    val primaryCTAText: String?,
    val secondaryCTAText: String?,
)
