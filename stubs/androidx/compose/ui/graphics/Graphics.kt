// Stands in for Compose UI's graphics (androidx.compose.ui.graphics): colours, brushes, shapes, filters
// and painters as plain values. Nothing is drawn.
package androidx.compose.ui.graphics

/**
 * Colour constants as compiled callers read them (`Color.d` is a long there, `Color.a` the companion); [Color] inherits them,
 * while Kotlin sees the companion's [Color] values under the same names.
 */
interface ColorLongs {
    /** The packed colour, as compiled callers unbox a [Color]. */
    fun i(): Long

    companion object {
        /** The companion, as compiled callers hand it to the colour parsers. */
        @JvmField val a: Color.Companion = Color.Companion
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.Gray.value.toLong()
        @JvmField val d: Long = Color.White.value.toLong()
        @JvmField val g: Long = Color.Transparent.value.toLong()
        @JvmField val h: Long = Color.Unspecified.value.toLong()
    }
}

/** An ARGB colour, kept in the high 32 bits. */
@JvmInline
value class Color(val value: ULong) : ColorLongs {
    val alpha: Float get() = ((value shr 56).toInt() and 0xff) / 255f
    val red: Float get() = ((value shr 48).toInt() and 0xff) / 255f
    val green: Float get() = ((value shr 40).toInt() and 0xff) / 255f
    val blue: Float get() = ((value shr 32).toInt() and 0xff) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
        Color(red, green, blue, alpha)

    override fun toString() = "Color(#%08x)".format((value shr 32).toLong())

    override fun i(): Long = value.toLong()

    /** The companion's type under its shrunk name, as compiled callers hold `Color.a`. */
    interface a_2

    companion object : a_2 {
        val Black: Color get() = Color(0xFF000000.toInt())
        val DarkGray: Color get() = Color(0xFF444444.toInt())
        val Gray: Color get() = Color(0xFF888888.toInt())
        val White: Color get() = Color(0xFFFFFFFF.toInt())
        val Red: Color get() = Color(0xFFFF0000.toInt())
        val Green: Color get() = Color(0xFF00FF00.toInt())
        val Blue: Color get() = Color(0xFF0000FF.toInt())
        val Transparent: Color get() = Color(0)
        val Unspecified: Color get() = Color(0x10UL)
        val a: Color get() = Black
        val b: Color get() = Black
        val c: Color get() = Gray
        val d: Color get() = White
        val g: Color get() = Transparent
        val h: Color get() = Unspecified

        /** copy(alpha) in compiled form. */
        @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** alpha in compiled form. */
        @JvmStatic fun c(color: Long): Float = Color(color.toULong()).alpha

        /** toString of a packed colour, as compiled data classes print it. */
        @JvmStatic fun h(color: Long): String = Color(color.toULong()).toString()
    }
}

fun Color(color: Int): Color = Color((color.toLong() and 0xffffffffL).toULong() shl 32)
fun Color(color: Long): Color = Color(color.toInt())
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(((alpha and 0xff) shl 24) or ((red and 0xff) shl 16) or ((green and 0xff) shl 8) or (blue and 0xff))
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color =
    Color((red * 255 + 0.5f).toInt(), (green * 255 + 0.5f).toInt(), (blue * 255 + 0.5f).toInt(), (alpha * 255 + 0.5f).toInt())

fun Color.toArgb(): Int = (value shr 32).toInt()
val Color.isSpecified: Boolean get() = value != Color.Unspecified.value
val Color.isUnspecified: Boolean get() = value == Color.Unspecified.value
fun Color.compositeOver(background: Color): Color = this
fun lerp(start: Color, stop: Color, fraction: Float): Color = if (fraction < 0.5f) start else stop

/** Paints an area: a solid colour or a gradient. */
abstract class Brush {
    companion object {
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY): Brush = Gradient(colors)
        fun horizontalGradient(colors: List<Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY): Brush = Gradient(colors)
        fun linearGradient(colors: List<Color>): Brush = Gradient(colors)
        fun linearGradient(
            vararg colorStops: Pair<Float, Color>,
            start: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero,
            end: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        ): Brush = Gradient(colorStops.map { it.second })
        fun verticalGradient(vararg colorStops: Pair<Float, Color>): Brush = Gradient(colorStops.map { it.second })
        fun horizontalGradient(vararg colorStops: Pair<Float, Color>): Brush = Gradient(colorStops.map { it.second })
    }
}

class SolidColor(val value: Color) : Brush()

class Gradient(val colors: List<Color>) : Brush()

/** An outline shape; its outline is its bounds unless it says otherwise. */
interface Shape {
    fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        density: androidx.compose.ui.unit.Density
    ): Outline = Outline.Rectangle(androidx.compose.ui.geometry.Rect(0f, 0f, size.width, size.height))
}

/** A shape's outline. */
sealed class Outline {
    class Rectangle(val rect: androidx.compose.ui.geometry.Rect) : Outline()
    class Rounded(val roundRect: Any) : Outline()
    class Generic(val path: Path) : Outline()
}

/** A path of lines and shapes, kept as its commands; nothing is drawn. */
interface Path {
    fun moveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun addRect(rect: androidx.compose.ui.geometry.Rect)
    fun close()
}

private class CommandPath : Path {
    val commands = ArrayList<Pair<String, List<Any>>>()
    override fun moveTo(x: Float, y: Float) { commands += "moveTo" to listOf(x, y) }
    override fun lineTo(x: Float, y: Float) { commands += "lineTo" to listOf(x, y) }
    override fun addRect(rect: androidx.compose.ui.geometry.Rect) { commands += "addRect" to listOf(rect) }
    override fun close() { commands += "close" to emptyList() }
}

fun Path(): Path = CommandPath()

object RectangleShape : Shape

/** RectangleShape under its shrunk name. */
object q1_2 {
    @JvmField val a: Shape = RectangleShape
}

/** A tint or filter applied to an image, under its shrunk name. */
open class s_2

/** A tint or filter applied to an image. */
class ColorFilter private constructor(val color: Color) : s_2() {
    companion object {
        fun tint(color: Color, blendMode: BlendMode = BlendMode.SrcIn) = ColorFilter(color)
    }
}

@JvmInline
value class BlendMode(val value: Int) {
    companion object {
        val SrcIn = BlendMode(5)
        val SrcOver = BlendMode(3)
        val Multiply = BlendMode(24)
        val SrcAtop = BlendMode(9)
        val Plus = BlendMode(12)
        val Modulate = BlendMode(13)
        val Screen = BlendMode(14)
    }
}

/** A bitmap as Compose holds it. */
interface ImageBitmap {

    companion object
}

class AndroidImageBitmap(val bitmap: android.graphics.Bitmap) : ImageBitmap {
}

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap = AndroidImageBitmap(this)

/** What a graphicsLayer block sets (alpha, scale, rotation …), which nothing draws. */
interface GraphicsLayerScope : androidx.compose.ui.unit.Density {
    var alpha: Float
    var scaleX: Float
    var scaleY: Float
    var rotationZ: Float
    var translationX: Float
    var translationY: Float
    var clip: Boolean
    var shape: Shape
}

fun androidx.compose.ui.Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): androidx.compose.ui.Modifier =
    then(androidx.compose.ui.PlainElement("graphicsLayer", listOf(block)))

fun androidx.compose.ui.Modifier.graphicsLayer(
    scaleX: Float = 1f, scaleY: Float = 1f, alpha: Float = 1f, translationX: Float = 0f, translationY: Float = 0f,
    shadowElevation: Float = 0f, rotationX: Float = 0f, rotationY: Float = 0f, rotationZ: Float = 0f,
    cameraDistance: Float = 8f, transformOrigin: Any? = null, shape: Shape = RectangleShape, clip: Boolean = false
): androidx.compose.ui.Modifier = then(androidx.compose.ui.PlainElement("graphicsLayer", listOf(scaleX, scaleY, alpha)))

/** A dash or corner effect for strokes. */
class PathEffect private constructor(val intervals: FloatArray?, val phase: Float) {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f) = PathEffect(intervals, phase)
    }
}

data class Shadow(val color: Color = Color(0xFF000000), val offset: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero, val blurRadius: Float = 0f) {
    companion object {
        val None = Shadow()
    }
}

/** A shadow between [start] and [stop]: colour, offset and blur taken at [fraction]. */
fun lerp(start: Shadow, stop: Shadow, fraction: Float): Shadow = Shadow(
    lerp(start.color, stop.color, fraction),
    androidx.compose.ui.geometry.Offset(
        start.offset.x + (stop.offset.x - start.offset.x) * fraction,
        start.offset.y + (stop.offset.y - start.offset.y) * fraction
    ),
    start.blurRadius + (stop.blurRadius - start.blurRadius) * fraction
)

@JvmInline
value class StrokeCap(val value: Int) {
    companion object {
        val Butt = StrokeCap(0)
        val Round = StrokeCap(1)
        val Square = StrokeCap(2)
    }
}

@JvmInline
value class StrokeJoin(val value: Int) {
    companion object {
        val Miter = StrokeJoin(0)
        val Round = StrokeJoin(1)
        val Bevel = StrokeJoin(2)
    }
}

inline fun Color.takeOrElse(block: () -> Color): Color = if (isSpecified) this else block()

abstract class ShaderBrush : Brush() {
    /** The shader painting an area of the packed [size]; gradients make none here (nothing is drawn). */
    open fun createShader(size: Long): android.graphics.Shader? = null
}

@JvmInline
value class PathFillType(val value: Int) {
    companion object {
        val NonZero = PathFillType(0)
        val EvenOdd = PathFillType(1)
    }
}

/** Graphics helpers in compiled form: `i(modifier, block)` is graphicsLayer, `x(rect)` toComposeRect. */
object o0_2 {
    @JvmStatic fun x(rect: android.graphics.RectF): androidx.compose.ui.geometry.Rect =
        androidx.compose.ui.geometry.Rect(rect.left, rect.top, rect.right, rect.bottom)

    @JvmStatic fun i(modifier: androidx.compose.ui.w_2?, block: Any?): androidx.compose.ui.Modifier =
        (modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier).then(androidx.compose.ui.PlainElement("graphicsLayer", listOf(block)))
}
