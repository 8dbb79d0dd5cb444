/*
 * Holds two composable lambdas kept as vals so callers reuse the same instances: one shows the
 * app's snackbar host for the SnackbarHostState it is given, the other draws a full-width spacer
 * filled with the divider colour.
 */
package com.telneto.bread.common.views.bottomNav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.telneto.bread.common.composables.layout.SnackbarHost as AppSnackbarHost
import theme.AppColors

internal object BottomNavComposables {
    val bottomBarLambda: @Composable (state: SnackbarHostState) -> Unit = { state ->
        AppSnackbarHost(hostState = state)
    }

    object BottomNavSpacerContent {
        /**
         * No height is set, so the spacer is only as tall as the minimum height its parent's
         * constraints impose.
         */
        val spacerLambda: @Composable () -> Unit = {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .background(
                        AppColors.divider,
                        RectangleShape,
                    ),
            )
        }
    }
}
