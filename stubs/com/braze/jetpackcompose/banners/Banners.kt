// Stand-in for a Braze lookup under its shrunk name (c): reads the boolean property [key] that Braze
// holds for this user and hands it to the callback. Offline Braze holds no properties, so the
// callback hears null.
package com.braze.jetpackcompose.banners

import android.content.Context

fun c(key: String, callback: (Any?) -> Any?, context: Context): Any? = callback(null)

/** Points the banner view at the banner of [placementId]; offline Braze holds none, so the view stays empty. */
fun com.braze.ui.banners.BannerView.b(placementId: String?): Any? {
    tag = placementId
    return Unit
}

/**
 * Stand-in for Braze's banner composable: shows the banner Braze holds for [placementId]. Offline
 * Braze holds no banners, so nothing is shown.
 */
@androidx.compose.runtime.Composable
fun Banner(placementId: String, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
}
