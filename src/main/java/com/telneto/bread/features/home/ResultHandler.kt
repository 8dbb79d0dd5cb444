package com.telneto.bread.features.home

import kotlinx.coroutines.CoroutineScope

/**
 * Opens the home screen's navigation drawer.
 */
suspend fun CoroutineScope.showSheet(activity: HomeActivity) {
    // Suspends until the drawer has finished opening.
    activity.sheetState.open()
}
