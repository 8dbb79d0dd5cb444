// Stands in for Compose UI's vector images (androidx.compose.ui.graphics.vector) as named values.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.painter.Painter

class ImageVector(val name: String, val resId: Int = 0) {
    companion object {
        fun vectorResource(id: Int): ImageVector = ImageVector("vector$id", id)
    }

    /** Builds an [ImageVector]; only its name is kept. */
    class Builder(val name: String = "", vararg sizes: Any?) {
        constructor(
            name: String = "", defaultWidth: androidx.compose.ui.unit.Dp, defaultHeight: androidx.compose.ui.unit.Dp,
            viewportWidth: Float, viewportHeight: Float,
            tintColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
            tintBlendMode: androidx.compose.ui.graphics.BlendMode = androidx.compose.ui.graphics.BlendMode.SrcIn,
            autoMirror: Boolean = false,
        ) : this(name)

        fun build() = ImageVector(name)
    }
}

class VectorPainter(val image: ImageVector) : Painter()

fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
