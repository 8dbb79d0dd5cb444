// Stands in for Compose UI's vector path data and builder calls (androidx.compose.ui.graphics.vector). Nothing is drawn,
// so groups and paths added to a builder are not kept.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/** One command of SVG path data with its numbers, e.g. `M` with 0, 0. */
class PathNode(val command: Char, val args: List<Float>)

val EmptyPath: List<PathNode> = emptyList()

/** Splits SVG path data ("M0,0 L10,10 z") into its commands. */
fun addPathNodes(pathStr: String): List<PathNode> =
    Regex("([A-Za-z])([^A-Za-z]*)").findAll(pathStr).map { match ->
        val numbers = Regex("-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").findAll(match.groupValues[2]).map { it.value.toFloat() }
        PathNode(match.groupValues[1][0], numbers.toList())
    }.toList()

fun ImageVector.Builder.addGroup(
    name: String = "", rotate: Float = 0f, pivotX: Float = 0f, pivotY: Float = 0f, scaleX: Float = 1f, scaleY: Float = 1f,
    translationX: Float = 0f, translationY: Float = 0f, clipPathData: List<PathNode> = EmptyPath,
): ImageVector.Builder = this

fun ImageVector.Builder.addPath(
    pathData: List<PathNode>, pathFillType: PathFillType = PathFillType.NonZero, name: String = "", fill: Brush? = null,
    fillAlpha: Float = 1f, stroke: Brush? = null, strokeAlpha: Float = 1f, strokeLineWidth: Float = 0f,
    strokeLineCap: StrokeCap = StrokeCap.Butt, strokeLineJoin: StrokeJoin = StrokeJoin.Miter, strokeLineMiter: Float = 4f,
    trimPathStart: Float = 0f, trimPathEnd: Float = 1f, trimPathOffset: Float = 0f,
): ImageVector.Builder = this

fun ImageVector.Builder.clearGroup(): ImageVector.Builder = this
