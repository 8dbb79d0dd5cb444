/*
 * Carries non-null header text, body text and background image data for one card.
 */
package com.telneto.bread.common.models.home

import com.telneto.bread.common.composables.layout.AsyncImageData

data class BrazeNotificationCard(
    val headerText: String,
    val bodyText: String,
    val backgroundImage: AsyncImageData
)
