// Stands in for Compose UI util's number interpolation (androidx.compose.ui.util.lerp).
package androidx.compose.ui.util

import kotlin.math.roundToInt

/** The value [fraction] of the way from [start] to [stop]. */
fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop

/** The whole number [fraction] of the way from [start] to [stop], rounded. */
fun lerp(start: Int, stop: Int, fraction: Float): Int = start + ((stop - start) * fraction.toDouble()).roundToInt()
