/*
 * Draws the in-cafe ordering landing screen inside a snackbar content box: a full-width header
 * image with a column laid over it that holds a close button and a greeting. Everything shown
 * comes from the passed view state, and the close button calls onBack. The title falls back to the
 * subtitle when the name is empty.
 */
package com.telneto.bread.features.order.incafeordering

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.SnackbarLayouts
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.withTestTag

@VisibleForTesting
@Composable
internal fun InCafeOrderingLandingScreen(
    viewState: InCafeOrderingLandingViewState,
    onBack: () -> Unit,
) {
    SnackbarLayouts.ContentBox(
        content = { renderLandingBody(viewState, onBack) },
    )
}

@Composable
@VisibleForTesting
internal fun renderLandingBody(viewState: InCafeOrderingLandingViewState, onBack: () -> Unit) {
    // Box stacks its children, so the column is drawn over the header image rather than below it.
    Box {
        // header image
        renderImageOrFallback(
            imageData = viewState.imageUrl,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Companion.d(),
        )
        // End alignment pushes the close button to the right edge, while the row fills the full
        // width and is unaffected.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.End,
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.withTestTag("close-button"),
            ) {
                // With a null contentDescription, accessibility services announce no label for
                // this icon.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives this box all of the row's width.
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    // The subtitle gets its own line only when there is a name, so it is never
                    // shown twice. For example, name "Sam" and subtitle "Welcome" show "Welcome"
                    // above "Sam!", while an empty name shows only "Welcome!" as the title.
                    if (viewState.name.isNotEmpty()) {
                        Text(
                            text = viewState.subtitle,
                            modifier = Modifier.withTestTag("subtitle"),
                            style = viewState.subtitleStyle,
                        )
                    }

                    // title
                    val title = if (viewState.name.isNotEmpty()) {
                        viewState.name
                    } else {
                        viewState.subtitle
                    }

                    // the top padding places the title below the subtitle inside the box
                    Text(
                        text = "$title!",
                        modifier = Modifier
                            .withTestTag("title")
                            .padding(top = viewState.topSpacing),
                        style = viewState.titleStyle,
                    )
                }
            }
        }
    }
}
