/*
 * Wraps a view model as a Uri callback: each call parses the URI with a new DeepLinkHandler on the
 * view model's scope and passes the parsed data to handleDeepLink.
 */
package com.telneto.bread.features.menu.eldavo.landing

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.deeplink.DeepLinkHandler
import com.telneto.bread.features.deeplink.DispatchingCallback

/**
 * The receiver must be a EldaVoLandingViewModel, or the cast in invoke throws.
 */
class DeeplinkFunction(
    viewModel: Any?
) : (Uri) -> Unit {
    private val receiver: Any? = viewModel


    override fun invoke(p1: Uri) {
        val viewModel = this.receiver as EldaVoLandingViewModel
        val deepLinkHandler = DeepLinkHandler(viewModel.viewModelScope)
        val deepLinkData = deepLinkHandler.parseDeepLinkUri(p1)
        val deepLinkCallback = DispatchingCallback(viewModel, 8)
        val dataWrapper = UpsellDrawerCallbacks(25)
        // The first lambda forwards to UpsellDrawerCallbacks(25), the second to
        // DispatchingCallback(viewModel, 8).
        deepLinkHandler.handleDeepLink(deepLinkData, { dataWrapper(it) }, { deepLinkCallback(it) })
    }

}
