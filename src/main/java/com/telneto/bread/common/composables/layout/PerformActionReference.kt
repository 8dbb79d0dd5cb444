/*
 * Exposes SnackbarData.performAction under a separate extension name.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.material.SnackbarData

internal fun SnackbarData.PerformActionReference() {
    performAction()
}
