/*
 * Routes link taps: each tap is first reported to the tracking callback. Site-relative paths then
 * become deeplinks, and other urls open either in an in-app web screen or behind a redirection
 * dialog.
 */
package com.telneto.bread.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.telneto.bread.common.views.WebActivity

class UrlClickHandler(private val navigationCallbacks: LinkOptions?, private val context: Context) : UrlClickMovementMethod() {

    override fun onUrlClicked(url: String) {
        navigationCallbacks?.trackLinkTap?.invoke()
        // For example, "/menu" gets the host prepended and goes to the deeplink callback. With
        // null callbacks, such paths do nothing.
        if (!url.contains("www.brand.example") && url.startsWith("/")) {
            val deeplinkUrl = "www.brand.example$url"
            val uri = Uri.parse(deeplinkUrl)
            navigationCallbacks?.handleDeeplink?.invoke(uri)
        } else {
            if (navigationCallbacks?.shouldKeepInternal == true) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("URL", url)
                context.startActivity(intent)
            } else {
                RedirectionDialog(context, url).showRedirectionMessage(context)
            }
        }
    }
}
