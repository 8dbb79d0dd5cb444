/*
 * Wraps a single nullable image key used to pick an icon.
 */
package com.telneto.bread.common.models

data class PromoContent(
    val iconImageKey: String?,
)
