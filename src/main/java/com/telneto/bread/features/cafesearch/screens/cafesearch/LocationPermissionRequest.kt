package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * Asks the cafe search activity for the device location (the "use my location" action): it
 * requests the permission, or opens the location settings when location is off.
 */
interface LocationPermissionRequest : () -> Unit
