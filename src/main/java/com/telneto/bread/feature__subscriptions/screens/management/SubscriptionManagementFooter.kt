package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Dimens

/**
 * The bottom of a subscription-management page: the content padding that ends it.
 */
@Composable
fun SubscriptionManagementFooter() {
    Spacer(Modifier.fillMaxWidth().height(Dimens.contentPadding))
}
