/*
 * Holds reusable composable lambdas as object fields so the same instances can be passed to slot
 * parameters. Four of them are empty content. The snackbar lambda renders SnackbarData through
 * Snackbar with colour and padding taken from SnackbarManager, and the animated-visibility lambda
 * centres a badge in a full-width column.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.z_2
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.PointsBadge as t
import androidx.compose.ui.res.colorResource
import com.telneto.bread.common.composables.managers.SnackbarManager

object LayoutComposables {
    /**
     * Empty slots for callers that require content but have nothing to show.
     */
    val columnContentLambda: @Composable BoxScope.() -> Unit = { }
    val boxContentLambda: @Composable () -> Unit = { }
    val telnetoLayoutLambda: @Composable ColumnScope.() -> Unit = { }
    val slotContentLambda: @Composable () -> Unit = { }
    /**
     * The colour resource id comes from SnackbarManager on every composition, and tapping the
     * action calls performAction on the same SnackbarData.
     */
    val snackbarContentLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            data.message,
            colorResource(SnackbarManager.color.getColor()),
            SnackbarManager.paddingValues,
            data.actionLabel,
        ) { data.performAction() }
    }
    val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // t is PointsBadge under an import alias.
            t()
        }
    }

}
