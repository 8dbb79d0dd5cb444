/*
 * Opens the system location settings screen: each invoke emits an ActivityIntentState wrapping the
 * ACTION_LOCATION_SOURCE_SETTINGS intent to the given NavigationManager.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import android.content.Intent
import android.provider.Settings
import com.telneto.bread.common.composables.managers.ActivityIntentState
import com.telneto.bread.common.composables.managers.NavigationManager

/** [() -> Unit] -> NavigationManager.navigateToLocationSettings */
class NavigateToLocationSettingsAction(
        private val receiver: NavigationManager
) : () -> Unit {

    override fun invoke() {
        receiver.emit(ActivityIntentState(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
    }
}
