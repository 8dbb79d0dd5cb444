// Stands in for Compose UI's painters (androidx.compose.ui.graphics.painter): what an Image shows, held
// as a plain value; nothing is drawn.
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

/** What an Image shows, under its shrunk name. */
abstract class b_2 {
    open val intrinsicSize: Long get() = 0L

    companion object {
        /** Stability flags compiled callers fold into their changed words. */
        @JvmField val `$stable`: Int = 0
    }
}

abstract class Painter : b_2() {
    companion object {
        @JvmField val `$stable`: Int = 0
    }
}

class BitmapPainter(val image: ImageBitmap) : Painter()

/** A drawable resource's painter. */
class ResourcePainter(val id: Int) : Painter()
