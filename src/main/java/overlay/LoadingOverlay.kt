package overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Covers the screen with [content] (a spinner) while [isLoading]; [scrimAlpha] is the cover's opacity. */
@Composable
fun LoadingOverlay(isLoading: Boolean, scrimAlpha: Float, content: @Composable () -> Unit) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize()) { content() }
    }
}
