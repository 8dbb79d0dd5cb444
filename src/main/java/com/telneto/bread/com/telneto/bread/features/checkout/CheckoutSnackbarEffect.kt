/*
 * Starts a coroutine in the receiver scope that passes SnackbarManager's messages to the given
 * host state. Cancelling the returned Job stops the collection.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.telneto.bread.common.composables.managers.SnackbarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.showSnackbarsEffect(
    context: Context,
    snackbarHostState: SnackbarHostState
) = launch {
    SnackbarManager.collectSnackbars(context, snackbarHostState)
}
