package com.telneto.bread.common.composables.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.withTestTag

@Composable
internal fun Snackbar(
    message: String,
    backgroundColor: Color,
    padding: PaddingValues,
    actionLabel: String?,
    action: () -> Unit
) {
    Snackbar(
        modifier = Modifier.padding(padding).withTestTag("snackbar"),
        content = {
            MultilineTextContent(message, actionLabel).invoke(currentComposer, 0)
        },
        action = {
            if (actionLabel != null) TextButton(onClick = action) { Text(actionLabel) }
        },
        backgroundColor = backgroundColor,
        elevation = 5.dp,
    )
}

/**
 * Renders composable content in a full-width `Box` holding a `Scaffold`, with an overlay
 * layer drawn above the scaffold.
 *
 * @param modifier A [Modifier] for the main [Box] container. Defaults to an empty [Modifier].
 * @param backgroundColor The background color of the scaffold.
 *   Defaults to [Color.Unspecified].
 * @param content A `@Composable` lambda that defines the main content of the box.
 * @param leadingIcon A `@Composable` lambda shown in the scaffold body together with [content].
 * @param buttonContent A `@Composable` lambda drawn in a full-width [Box] layered over the scaffold.
 * @param trailingIcon A `@Composable` lambda used as the scaffold's floating action button.
 * @param enabled A [Boolean] flag that rounds the top corners of the container. Defaults to `false`.
 */
@Composable
internal fun ContentBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable (() -> Unit),
    leadingIcon: @Composable (() -> Unit) = LayoutComposables.boxContentLambda,
    buttonContent: @Composable (BoxScope.() -> Unit) = LayoutComposables.columnContentLambda,
    trailingIcon: @Composable (() -> Unit) = LayoutComposables.slotContentLambda,
    enabled: Boolean = false,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    // Screens shown inside a drawer turn the order local off, so only the screen under it shows snackbars.
    val showSnackbar = LayoutLocals.orderLocal.current as Boolean
    // Remembered so snackbars survive recomposition; the effect and the scaffold both use this one
    // instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val windowInfo = LocalWindowInfo.current
    // With the local off, no effect is launched and no host is composed, so no snackbar is ever
    // shown here.
    if (showSnackbar) {
        // Keyed on the lifecycle owner and window focus, so the snackbar effect is cancelled and
        // restarted whenever either changes, for example when the window regains focus.
        LaunchedEffect(lifecycle, windowInfo.isWindowFocused) {
            SnackbarHostStateEffect(
                localSnackbarHostState = snackbarHostState,
                lifecycleOwner = lifecycle,
                context = context,
                windowInfo = windowInfo
            )
        }
    }
    val shapeModifier = if (enabled) {
        Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    } else {
        Modifier
    }
    // The clip comes before the caller's modifier, so whatever the caller draws stays inside the
    // rounded top corners.
    Box(
        modifier = Modifier.fillMaxWidth()
            .then(shapeModifier)
            .then(modifier)
    ) {
        // Must wrap the same host state the effect posts to, or its snackbars would never appear
        // in this scaffold.
        val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            scaffoldState = scaffoldState,
            snackbarHost = {
                if (showSnackbar) SnackbarHost(hostState = snackbarHostState)
            },
            floatingActionButton = trailingIcon,
            backgroundColor = backgroundColor,
        ) {
            // The leading slot always sits above the main content.
            Column {
                leadingIcon()
                content()
            }
        }
        // Declared after the scaffold, so the Box draws this layer on top of the scaffold,
        // including its snackbar.
        Box(modifier = Modifier.fillMaxWidth()) {
            buttonContent()
        }
    }
}

/**
 * Displays animated messages while the [NetworkManager] has pending requests.
 * Nothing is shown unless [LayoutLocals.menuLocal] is set.
 */
@Composable
internal fun AnimatedMessages() {
    if (LayoutLocals.menuLocal.current as Boolean) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Fades in while any request is pending and fades out once the request collection is
            // empty.
            AnimatedVisibility(
                visible = NetworkManager.pendingRequests.value.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
                content = LayoutComposables.animatedVisibilityLambda
            )
        }
    }
}

/**
 * Displays a `SnackbarHost` padded for the navigation bars, rendering its snackbars with the shared
 * snackbar content.
 *
 * @param modifier A [Modifier] for this composable.
 * @param hostState The [SnackbarHostState] used to manage the Snackbar's state.
 */
@Composable
internal fun SnackbarHost(
    modifier: Modifier = Modifier,
    hostState: SnackbarHostState,
) {
    // Keeps snackbars clear of the system navigation bar.
    val modifer = modifier.navigationBarsPadding()

    androidx.compose.material.SnackbarHost(
        hostState = hostState,
        modifier = modifer,
        snackbar = LayoutComposables.snackbarContentLambda
    )
}
