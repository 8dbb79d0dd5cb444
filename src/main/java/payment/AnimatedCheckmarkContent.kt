/*
 * Returns a composable lambda with an AnimatedVisibilityScope receiver instead of drawing anything
 * itself, so callers can hand it to an animated-visibility container as its content. When visible
 * is false the lambda draws nothing. Otherwise checkState decides what is drawn: a filled box with
 * a centered checkmark, or a plain round circle.
 */
package payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.telneto.bread.R
import app.ui.typography.uncheckedCircleColor

// Content shown inside an AnimatedVisibility: a filled box with a checkmark, or an empty circle.
fun AnimatedCheckmarkContent(
    visible: Boolean,
    checkState: CheckState,
    backgroundColor: Color,
    size : Dp,
    iconColor : Color,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (visible) {
        when (checkState) {
            CheckState.Checked -> {
                // The checked box fills all the space its parent gives it; size only sets the size
                // of the checkmark icon inside it.
                Box(
                        Modifier
                                .fillMaxSize()
                                .background(backgroundColor)
                ) {
                    // The checkmark is centered in the box and tinted with iconColor, whatever
                    // colors the drawable has.
                    Icon(
                            painterResource(R.drawable.ic_white_checkmark),
                            "",
                            Modifier
                                    .size(size)
                                    .align(Alignment.Center),
                            iconColor)
                }
            }
            CheckState.Unchecked -> {
                // Here size sets the circle itself, and the color is the shared
                // uncheckedCircleColor, not backgroundColor. The clip comes before the background
                // so that the fill is round.
                Box(
                        Modifier
                                .size(size)
                                .clip(CircleShape)
                                .background(uncheckedCircleColor))
            }
        }
    }
}
