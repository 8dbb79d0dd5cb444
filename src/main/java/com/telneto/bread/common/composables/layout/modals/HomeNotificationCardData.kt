/*
 * Holds what a home notification card shows (text, an optional icon or async image, a warning
 * flag) plus the callbacks for its action, close and view tracking.
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class HomeNotificationCardData(
    val title: StringResource,
    val description: StringResource,
    val link: StringResource,
    val icon: Int?,
    val asyncImageData: AsyncImageData?,
    val isWarning: Boolean,
    val actionCallback: () -> Unit,
    val closeCallback: () -> Unit,
    val analyticsViewCallback: () -> Unit
)
