/*
 * Built by NavigationManager.navigateToUri from a Uri and an optional, possibly null, string.
 */
package com.telneto.bread.common.composables.managers

import android.net.Uri

class NavigateUriState(val destinationUri: Uri, val destinationString: String?): NavigationState()
