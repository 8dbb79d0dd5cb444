/*
 * Calls onReady once on entering composition; the Unit key stops recompositions from calling it
 * again.
 */
package com.telneto.bread.common.views.bottomNav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun BottomNavReadyEffect(onReady: () -> Unit) {
    LaunchedEffect(Unit) {
        onReady()
    }
}
