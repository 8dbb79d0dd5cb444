/*
 * Stores the arguments for an empty-state block and, when invoked during composition, draws
 * NoDataBlock in the saved column scope with its retry callback.
 */
package com.telneto.bread.features.recentsandfavorites.layouts

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import coil.util.NoDataBlock

class NoDataBlockLambda(
    val scope: ColumnScope,
    val titleResId: Int,
    val messageResId: Int,
    val iconResId: Int,
    val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
      scope.NoDataBlock(titleResId, messageResId, iconResId, onRetry)
    }
}
