// Stands in for Compose UI's painters (androidx.compose.ui.graphics.painter): what an Image shows, held
// as a plain value; nothing is drawn.
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

abstract class Painter {
    open val intrinsicSize: Long get() = 0L
}

class ColorPainter(val color: Color) : Painter()

class BitmapPainter(val image: ImageBitmap) : Painter()

/** A drawable resource's painter. */
class ResourcePainter(val id: Int) : Painter()
