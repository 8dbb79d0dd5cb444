package visibility

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

/** Shows [content] while [visible], fading in and out over [durationMillis]. */
@Composable
fun FadeVisibility(visible: Boolean, durationMillis: Int, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(tween(durationMillis)), exit = fadeOut(tween(durationMillis))) {
        content()
    }
}
