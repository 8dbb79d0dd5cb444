// Stands in for Compose UI's vector images (androidx.compose.ui.graphics.vector) as named values.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.painter.Painter

class ImageVector(val name: String, val resId: Int = 0) {
    companion object {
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

        // Nothing is drawn, so groups and paths are not kept.
        fun addGroup(
            name: String = "", rotate: Float = 0f, pivotX: Float = 0f, pivotY: Float = 0f, scaleX: Float = 1f,
            scaleY: Float = 1f, translationX: Float = 0f, translationY: Float = 0f, clipPathData: List<PathNode> = EmptyPath,
        ): Builder = this

        fun addPath(
            pathData: List<PathNode>, pathFillType: androidx.compose.ui.graphics.PathFillType = androidx.compose.ui.graphics.PathFillType.NonZero,
            name: String = "", fill: androidx.compose.ui.graphics.Brush? = null, fillAlpha: Float = 1f,
            stroke: androidx.compose.ui.graphics.Brush? = null, strokeAlpha: Float = 1f, strokeLineWidth: Float = 0f,
            strokeLineCap: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Butt,
            strokeLineJoin: androidx.compose.ui.graphics.StrokeJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
            strokeLineMiter: Float = 4f, trimPathStart: Float = 0f, trimPathEnd: Float = 1f, trimPathOffset: Float = 0f,
        ): Builder = this

        fun clearGroup(): Builder = this
    }
}

class VectorPainter(val image: ImageVector) : Painter()

fun rememberVectorPainter(image: ImageVector): VectorPainter = VectorPainter(image)
