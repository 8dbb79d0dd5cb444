package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** A rectangle over the top 95% of the height with a pointer below it, tip at the bottom centre. */
class PointerShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The pointer uses the bottom 5% of the height. At height 100, the rectangle spans 0 to 95
        // and the tip sits at 100.
        val bubbleBottom = (size.height * 0.95).toFloat()
        val path = Path().apply {
            // The rectangle and the triangle are separate subpaths of one outline.
            addRect(Rect(0f, 0f, size.width, bubbleBottom))
            moveTo(x = 0f, y = bubbleBottom) // Left base of the pointer
            lineTo(x = size.width, y = bubbleBottom) // Right base of the pointer
            lineTo(x = size.width / 2, y = size.height) // Pointer tip
            // This closes the triangle back to the left base.
            close()
          }
        return Outline.Generic(path)
    }

}
