/*
 * Holds one drawer button's label resource, click action, adaText string and enabled flag.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.extensions.StringResource

data class DrawerButton(
    val text: StringResource,
    val action: () -> Unit,
    val adaText: String,
    val isEnabled: Boolean
)
