/*
 * Holds the dependencies that OrderConfirmationCardsSubscriber reads while building banners, plus
 * its own coroutine scope.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation

import android.content.Context
import com.telneto.bread.common.composables.managers.NavigationManager as NavigationChannel
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.deeplink.DeepLinkHandler as DeepLinkParser
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class OrderConfirmationContentCardsProvider @Inject constructor(
    val context: Context,
    val imageLoader: ImageLoader,
    val navigationChannel: NavigationChannel,
    val deepLinkParser: DeepLinkParser
) {

    /**
     * Each provider instance creates its own scope on the IO dispatcher, and the subscriber's card
     * processing and callback run there.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())
}
