/*
 * Runs the given screen-tracking callback once, from inside a coroutine.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.TrackScreenViewAction(trackScreenView: () -> Unit) {
    trackScreenView.invoke()
}
