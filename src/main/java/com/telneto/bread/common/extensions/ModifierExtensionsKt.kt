@file:JvmName("ModifierExtensionsKt")

package com.telneto.bread.common.extensions

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged as onFocusStateChanged
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.ThrottledClickAction

fun Modifier.withTestTag(testTag: String?): Modifier {
    return semantics(mergeDescendants = false) {
        if (testTag != null) {
            this.testTag = testTag
        }
    }
}

fun Modifier.margin(vertical: Float, horizontal: Float): Modifier {
    // Offset moves only where the content is drawn; the measured size and the space given to
    // neighbours stay the same.
    return offset(horizontal.dp, vertical.dp)
}

fun Modifier.onFocusChanged(onFocusChange: (Boolean) -> Unit): Modifier {
    return composed(inspectorInfo = NoInspectorInfo) {
        // Remembered per call site, so the focused-once flag survives recomposition and starts
        // false for each new field.
        val hasBeenFocused = remember { mutableStateOf(false) }
        onFocusStateChanged(ComposeCallback(0, hasBeenFocused, onFocusChange))
    }
}

@Composable
fun Modifier.clickableWithInteraction(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    val onClickLabel: String? = "update quantity"
    // Starts at the current uptime, so the throttle window counts from first composition rather
    // than from zero.
    val lastClickTime = remember {
        mutableLongStateOf(SystemClock.uptimeMillis())
    }
    if (enabled) {
        return clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClickLabel = onClickLabel,
            onClick = remember(onClick) {
                ThrottledClickAction(onClick, lastClickTime, 2)
            }
        )
    }
    // When disabled, no clickable is added, so the element loses click semantics and its label as
    // well as the handler.
    return this
}

/**
 * [clickableWithInteraction] in the compiled form Java callers make: bit 0 of [defaults] leaves
 * [enabled] at its default; the composer and flags are not needed by the Compose stand-in.
 */
@Composable
fun Modifier.clickableWithInteraction(
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer?,
    changed: Int,
    defaults: Int
): Modifier = clickableWithInteraction(if (defaults and 1 != 0) true else enabled, onClick)

/** A tap target whose [onTap] answers whether it consumed the tap (the home cards' answer false). */
fun Modifier.addAllergensDeeplinkOnTap(onTap: () -> Boolean): Modifier = clickable { onTap() }

/** Tags the element for tests and screen automation, as [withTestTag] does. */
/**
 * [clickableWithInteraction] in the compiled form Java composables call (modifier first, then the
 * composer and its masks): [default] bit 0 leaves `enabled` at its default, true.
 */
fun clickableWithInteraction(
    modifier: androidx.compose.ui.w_2,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
    default: Int
): Modifier = (modifier as Modifier).composed { clickableWithInteraction(if (default and 1 != 0) true else enabled, onClick) }

/** A plain tap target in the compiled form Java composables call: [default] bit 0 leaves `enabled` at true. */
fun clickable(
    modifier: androidx.compose.ui.w_2,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
    default: Int
): Modifier = (modifier as Modifier).clickable(enabled = enabled || default and 1 != 0, onClick = onClick)

fun Modifier.pingTag(tag: String?): Modifier = withTestTag(tag)

/** Makes the element tappable without the pressed ripple. */
fun Modifier.clickableWithoutRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)

/** [clickableWithoutRipple] under the name other callers use. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableWithoutRipple(enabled, onClick)

/** [noRippleClickable] in the compiled form (modifier first, then the composer and its masks): [default] bit 0 leaves `enabled` at true. */
fun noRippleClickable(
    modifier: androidx.compose.ui.w_2,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: androidx.compose.runtime.Composer?,
    changed: Int,
    default: Int
): Modifier = (modifier as Modifier).noRippleClickable(enabled || default and 1 != 0, onClick)

/** [withTestTag] under the names other callers use. */
fun Modifier.addTestTag(tag: String?): Modifier = withTestTag(tag)

fun Modifier.testId(tag: String?): Modifier = withTestTag(tag)

/** [clickableWithoutRipple] under the name the full-screen overlays use. */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickableWithoutRipple(onClick = onClick)
