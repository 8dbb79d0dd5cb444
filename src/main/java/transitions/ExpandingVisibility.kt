package transitions

import androidx.compose.runtime.Composable

/** Shows [content] while [visible]; [delayMillis] is the expand animation's delay (nothing is animated here). */
@Composable
fun ExpandingVisibility(visible: Boolean, delayMillis: Int, content: @Composable () -> Unit) {
    if (visible) content()
}
