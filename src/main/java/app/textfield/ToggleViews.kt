/*
 * Draws a custom toggle switch as three layers in a Box: a tappable track, an animated thumb and
 * an on/off icon, with LabeledToggleRow adding a label at the start of a 44.dp row. The
 * MutableState is only read, through StatefulCheckboxRow into the stateless CheckboxRow, and a tap
 * only calls onCheckedChanged, so the caller must update the state for the switch to move. All
 * geometry comes from the four size constants at the end.
 */
package app.textfield

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag as withTag
import theme.AppColors
import theme.Dimens
import app.ui.typography.AppTypography

@Composable
fun LabeledToggleRow(
    label: String,
    state: MutableState<Boolean>,
    onCheckedChanged: (Boolean) -> Unit,
    tag: String = "toggle"
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label, modifier = Modifier.padding(end = Dimens.spacing), style = AppTypography.label)
        }
        // The state object is keyed, so passing a different MutableState on later
        // recompositions replaces the one held here.
        val toggleState = remember(state) { state }
        StatefulCheckboxRow(
            modifier = Modifier, state = toggleState,
            onCheckedChanged = onCheckedChanged, tag = tag
        )
    }
}

@Composable
fun StatefulCheckboxRow(
    modifier: Modifier = Modifier,
    state: MutableState<Boolean>,
    onCheckedChanged: (Boolean) -> Unit,
    tag: String
) {
    // Enabled is fixed to true, so the half-alpha disabled look in toggleTrack is reachable only
    // by calling CheckboxRow directly.
    CheckboxRow(
        modifier = modifier, enabled = true,
        checked = state.value, tag = tag, onCheckedChanged = onCheckedChanged
    )
}

@Composable
fun CheckboxRow(
    modifier: Modifier, enabled: Boolean, checked: Boolean,
    tag: String, onCheckedChanged: (Boolean) -> Unit
) {
    // Children draw in order, so the thumb sits over the track and the icon over both; each starts
    // top-left and is placed by its offset, and only the track takes taps.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        toggleTrack(checked, enabled, tag, onCheckedChanged)
        drawThumb(checked)
        toggleIcon(checked)
    }
}

@Composable
fun drawThumb(checked: Boolean) {
    val inset = 2.dp
    val progress = animateFloatAsState(if (checked) 1f else 0f)
    val start = DpOffset(ThumbPadding, ThumbPadding)
    val travel = TrackWidth - ThumbSize
    // The thumb follows a quadratic curve from start through control to end: with travel 28dp,
    // start is (2,2), control (14,6) and end (26,2), so at t = 0.5 the thumb is at (14,4), dipping
    // 2dp below its resting line midway.
    val control = DpOffset(travel / 2, TrackHeight - ThumbSize - ThumbPadding)
    val end = DpOffset(travel - ThumbPadding, ThumbPadding)
    // Moves the thumb along a curve from the start to the end of the track.
    val thumbOffset: Density.() -> IntOffset = remember(progress) {
        {
            // Reading progress.value inside the offset lambda defers the read to layout, so each
            // animation frame moves the thumb without recomposing; the remembered State object
            // stays the same across frames.
            val t = progress.value
            val u = 1f - t
            IntOffset(
                (start.x * (u * u) + control.x * (2 * u * t) + end.x * (t * t)).roundToPx(),
                (start.y * (u * u) + control.y * (2 * u * t) + end.y * (t * t)).roundToPx()
            )
        }
    }
    // The 2dp inset switches sides at once when checked flips while the offset animates, and it
    // shrinks the drawn circle to 20dp inside the 22dp box.
    Box(
        modifier = Modifier
            .size(ThumbSize)
            .padding(
                start = if (checked) 0.dp else inset,
                top = inset,
                end = if (checked) inset else 0.dp
            )
            .offset(thumbOffset)
            .background(color = AppColors.thumb, shape = CircleShape)
    )
}

@Composable
fun toggleTrack(
    checked: Boolean, enabled: Boolean, tag: String,
    onCheckedChanged: (Boolean) -> Unit
) {
    // The 50dp corner radius exceeds half the 30dp height, so the corners are clamped and the
    // track draws as a pill.
    val shape = RoundedCornerShape(TrackWidth)
    val alpha = if (enabled) 1f else 0.5f
    val trackColor = animateColorAsState(if (checked) AppColors.trackOn else AppColors.trackOff)
    val interactionSource = remember { MutableInteractionSource() }
    // toggleable calls onValueChange with the negation of checked; keying remember on the callback
    // keeps one wrapper until the caller passes a new callback.
    val onValueChange = remember(onCheckedChanged) { { value: Boolean -> onCheckedChanged(value) } }
    Box(
        modifier = Modifier
            .size(TrackWidth, TrackHeight)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = onValueChange
            )
            .alpha(alpha)
            .withTag(tag)
            .background(color = trackColor.value, shape = shape)
    )
}

@Composable
fun toggleIcon(checked: Boolean) {
    val iconRes = if (checked) R.drawable.ic_toggle_on
                  else R.drawable.ic_toggle_off
    val painter = painterResource(iconRes)
    // Places the icon on the side of the track that the thumb does not cover.
    val iconOffset: Density.() -> IntOffset = remember(checked) {
        { IntOffset(if (checked) 0 else (TrackWidth - ThumbSize).roundToPx(), 0) }
    }
    // Offset comes before the 8dp start padding, so the icon starts at 36dp when unchecked and at
    // 8dp when checked.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.offset(iconOffset).padding(start = 8.dp)
    )
}

/**
 * TrackWidth minus ThumbSize, 28dp, sets both the thumb's travel and the unchecked icon offset, so
 * changing any size here reshapes both.
 */
val TrackWidth = 50.dp
val TrackHeight = 30.dp
val ThumbPadding = 2.dp
val ThumbSize = 22.dp
