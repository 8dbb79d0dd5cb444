package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import android.content.Context
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.deeplink.DeepLinkHandler

/** The order confirmation's collaborators, held together for the screens it opens. */
class OrderConfirmationDelegate(
    val context: Context,
    val imageLoader: ImageLoader,
    val navigationManager: NavigationManager,
    val deepLinkHandler: DeepLinkHandler,
)
