package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * The cafe search screen's actions bound to its activity, [kind] picking one: 1 leaves the screen through the
 * back dispatcher (the nav bar's back arrow).
 */
class CafeSearchActivityAction(private val activity: CafeSearchActivity, private val kind: Int) : CafeSearchCallback {
    override fun invoke() {
        when (kind) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** The cafe search screen's "use my location" request: the activity asks for the permission or the settings. */
class CafeSearchBackAction(private val activity: CafeSearchActivity) : LocationPermissionRequest {
    override fun invoke() = activity.requestLocationPermissions()
}
