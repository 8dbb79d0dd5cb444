package geometry

import androidx.compose.ui.geometry.Rect

/** Decides whether two rectangles (bounds on screen) match. */
fun interface RectMatcher {
    fun matches(first: Rect, second: Rect): Boolean
}
