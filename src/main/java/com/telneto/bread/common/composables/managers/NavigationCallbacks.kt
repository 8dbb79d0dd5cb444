/*
 * Declares navigation and data callbacks that all have default bodies, so an implementer overrides
 * only the callbacks it needs.
 */
package com.telneto.bread.common.composables.managers

import android.net.Uri
import android.os.Bundle
import com.telneto.bread.common.models.NavigationData
import kotlinx.coroutines.Job

interface NavigationCallbacks {
    fun onNavigate(bundle: Bundle, destination: Class<*>) {}
    fun onItemsLoaded(data: List<*>) {}

    fun onCallback(callback: (Any) -> Unit) {
        Job()
    }

    fun onNavigationData(data: NavigationData) {}
    fun onPhoneNumber(phoneNumberUri: Uri) {}
    fun navigate(navigationState: NavigationState) {}
}
