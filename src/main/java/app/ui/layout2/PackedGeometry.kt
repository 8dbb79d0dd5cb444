package app.ui.layout2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** The layout code's names for Compose's packed geometry values. */
typealias PackedOffset = Offset

typealias PackedSize = Size

typealias LayoutBounds = Rect

/** Bounds starting at [offset] and spanning [size]. */
fun LayoutBounds(offset: Offset, size: Size): Rect =
    Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
