// Stands in for Compose UI's text types (androidx.compose.ui.text): styled strings and text styles as
// plain values; only the characters reach the node tree.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** A string with styled ranges and annotations. */
open class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList(),
    val paragraphStyles: List<Range<ParagraphStyle>> = emptyList(),
    internal val annotations: List<Range<out Any>> = emptyList()
) : CharSequence {
    /** A text with all its ranges in one list, as its saver restores it; styles and annotations are told apart by item. */
    @Suppress("UNCHECKED_CAST")
    constructor(ranges: List<Any?>?, text: String) : this(
        text,
        ranges.orEmpty().filter { (it as Range<*>).item is SpanStyle } as List<Range<SpanStyle>>,
        ranges.orEmpty().filter { (it as Range<*>).item is ParagraphStyle } as List<Range<ParagraphStyle>>,
        ranges.orEmpty().filter { (it as Range<*>).item.let { item -> item !is SpanStyle && item !is ParagraphStyle } } as List<Range<out Any>>
    )

    override val length: Int get() = text.length

    /** The text, as compiled callers read it. */
    val b: String get() = text

    /** This text with every styled range and annotation passed through [transform] (a compiled form). */
    @Suppress("UNCHECKED_CAST")
    fun c(transform: (Range<out Any?>) -> Any?): AnnotatedString = AnnotatedString(
        text,
        spanStyles.map { transform(it) as Range<SpanStyle> },
        paragraphStyles.map { transform(it) as Range<ParagraphStyle> },
        annotations.map { transform(it) as Range<out Any> },
    )
    override fun get(index: Int): Char = text[index]
    override fun subSequence(startIndex: Int, endIndex: Int): AnnotatedString = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text
    override fun hashCode() = text.hashCode()

    operator fun plus(other: AnnotatedString) = AnnotatedString(text + other.text, spanStyles, paragraphStyles, annotations + other.annotations.map {
        Range(it.item, it.start + text.length, it.end + text.length, it.tag)
    })

    fun getStringAnnotations(tag: String, start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.tag == tag && it.item is String && it.start <= end && it.end >= start }
            .map { @Suppress("UNCHECKED_CAST") (it as Range<String>) }

    fun getStringAnnotations(start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.item is String && it.start <= end && it.end >= start }
            .map { @Suppress("UNCHECKED_CAST") (it as Range<String>) }

    fun getLinkAnnotations(start: Int, end: Int): List<Range<LinkAnnotation>> =
        annotations.filter { it.item is LinkAnnotation && it.start <= end && it.end >= start }
            .map { @Suppress("UNCHECKED_CAST") (it as Range<LinkAnnotation>) }

    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "") {
        /** item, start and end as compiled callers read them. */
        val a: T get() = item
        val b: Int get() = start
        val c: Int get() = end
    }

    /** Builds an [AnnotatedString] piece by piece. */
    class Builder(capacity: Int = 16) : Appendable {
        private val sb = StringBuilder(capacity)
        private val spans = ArrayList<Range<SpanStyle>>()
        private val notes = ArrayList<Range<out Any>>()
        private val open = ArrayList<Pair<Any, Int>>()

        constructor(text: String) : this() {
            append(text)
        }

        constructor(text: AnnotatedString) : this() {
            append(text)
        }

        /** The default constructor in compiled form (its argument is a marker and is ignored). */
        constructor(marker: Any?) : this(16)

        val length: Int get() = sb.length

        override fun append(value: CharSequence?): Builder {
            if (value is AnnotatedString) append(value) else sb.append(value)
            return this
        }

        override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): Builder {
            sb.append(value, startIndex, endIndex)
            return this
        }

        override fun append(value: Char): Builder {
            sb.append(value)
            return this
        }

        fun append(text: String) {
            sb.append(text)
        }

        fun append(text: AnnotatedString) {
            val start = sb.length
            sb.append(text.text)
            text.annotations.forEach { notes += Range(it.item, it.start + start, it.end + start, it.tag) }
        }

        fun pushStyle(style: SpanStyle): Int {
            open += style to sb.length
            return open.size - 1
        }

        fun pushStyle(style: ParagraphStyle): Int {
            open += style to sb.length
            return open.size - 1
        }

        fun pushStringAnnotation(tag: String, annotation: String): Int {
            open += Range(annotation, 0, 0, tag) to sb.length
            return open.size - 1
        }

        fun pushLink(link: LinkAnnotation): Int {
            open += Range(link, 0, 0, "link") to sb.length
            return open.size - 1
        }

        fun pop() {
            val (item, start) = open.removeAt(open.size - 1)
            when (item) {
                is SpanStyle -> spans += Range(item, start, sb.length)
                is Range<*> -> notes += Range(item.item!!, start, sb.length, item.tag)
            }
        }

        fun pop(index: Int) {
            while (open.size > index) pop()
        }

        fun addStyle(style: SpanStyle, start: Int, end: Int) {
            spans += Range(style, start, end)
        }

        fun addStringAnnotation(tag: String, annotation: String, start: Int, end: Int) {
            notes += Range(annotation, start, end, tag)
        }

        fun toAnnotatedString() = AnnotatedString(sb.toString(), spans.toList(), emptyList(), notes.toList())

        // The names some compiled callers use for the members above.
        fun appendText(text: String) = append(text)
        fun appendPriceText(text: AnnotatedString) = append(text)
        fun build() = toAnnotatedString()
        fun toPriceText() = toAnnotatedString()
    }
}

fun AnnotatedString(text: String, spanStyle: SpanStyle, paragraphStyle: ParagraphStyle? = null) =
    AnnotatedString(text, listOf(AnnotatedString.Range(spanStyle, 0, text.length)))

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: ParagraphStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

inline fun <R : Any> AnnotatedString.Builder.withAnnotation(tag: String, annotation: String, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStringAnnotation(tag, annotation)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

inline fun <R : Any> AnnotatedString.Builder.withLink(link: LinkAnnotation, block: AnnotatedString.Builder.() -> R): R {
    val index = pushLink(link)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

/** A link inside an [AnnotatedString]; pressing it runs its listener. */
abstract class LinkAnnotation {
    abstract val linkInteractionListener: LinkInteractionListener?

    /** The link's styles (compiled name). */
    fun a(): TextLinkStyles? = when (this) {
        is Url -> styles
        is Clickable -> styles
        else -> null
    }

    class Url(val url: String, val styles: TextLinkStyles? = null, override val linkInteractionListener: LinkInteractionListener? = null) : LinkAnnotation()
    class Clickable(val tag: String, val styles: TextLinkStyles? = null, override val linkInteractionListener: LinkInteractionListener?) : LinkAnnotation()
}

fun interface LinkInteractionListener {
    fun onClick(link: LinkAnnotation)
}

class TextLinkStyles(val style: SpanStyle? = null, val focusedStyle: SpanStyle? = null, val hoveredStyle: SpanStyle? = null, val pressedStyle: SpanStyle? = null) {
    /** The styles under their shrunk names: a plain, b focused, c hovered, d pressed. */
    val a: SpanStyle? get() = style
    val b: SpanStyle? get() = focusedStyle
    val c: SpanStyle? get() = hoveredStyle
    val d: SpanStyle? get() = pressedStyle
}

/** Character style of a span. */
data class SpanStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: Any? = null,
    val fontFamily: FontFamily? = null,
    val fontFeatureSettings: String? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val baselineShift: BaselineShift? = null,
    val textGeometricTransform: TextGeometricTransform? = null,
    val localeList: Any? = null,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null,
    val shadow: Shadow? = null,
    val platformStyle: PlatformSpanStyle? = null,
    val drawStyle: DrawStyle? = null
) {
    /** The style given with its foreground (a colour or a brush) first, as text-style interpolation builds it. */
    constructor(
        textForegroundStyle: TextForegroundStyle, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?,
        fontSynthesis: Any?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit,
        baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: Any?,
        background: Color, textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformSpanStyle?,
        drawStyle: DrawStyle?
    ) : this(
        textForegroundStyle.color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow,
        platformStyle, drawStyle
    )

    /**
     * The compiled constructor: colours and text units as their packed longs, then the defaults mask (a set bit i
     * gives parameter i its default).
     */
    constructor(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: Any?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: Any?, background: Long,
        textDecoration: TextDecoration?, shadow: Shadow?, mask: Int
    ) : this(
        if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
        fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        if (mask and 128 != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
        baselineShift, textGeometricTransform, localeList,
        if (mask and 2048 != 0) Color.Unspecified else Color(background.toULong()),
        textDecoration, shadow
    )

    /** The foreground as a colour style (a brush is not kept by the stand-in). */
    val textForegroundStyle: TextForegroundStyle get() = TextForegroundStyle.from(color)

    /** The foreground, decoration, shadow and draw style under their shrunk names. */
    val a: TextForegroundStyle get() = textForegroundStyle
    val m: TextDecoration? get() = textDecoration
    val n: Shadow? get() = shadow
    val p: DrawStyle? get() = drawStyle

    /** This style with [other]'s specified fields over it (merge). */
    fun d(other: SpanStyle?): SpanStyle {
        if (other == null) return this
        return SpanStyle(
            if (other.color != Color.Unspecified) other.color else color,
            if (other.fontSize != TextUnit.Unspecified) other.fontSize else fontSize,
            other.fontWeight ?: fontWeight, other.fontStyle ?: fontStyle, other.fontSynthesis ?: fontSynthesis,
            other.fontFamily ?: fontFamily, other.fontFeatureSettings ?: fontFeatureSettings,
            if (other.letterSpacing != TextUnit.Unspecified) other.letterSpacing else letterSpacing,
            other.baselineShift ?: baselineShift, other.textGeometricTransform ?: textGeometricTransform,
            other.localeList ?: localeList,
            if (other.background != Color.Unspecified) other.background else background,
            other.textDecoration ?: textDecoration, other.shadow ?: shadow, other.platformStyle ?: platformStyle,
            other.drawStyle ?: drawStyle
        )
    }
}

/** Paragraph style of a span. */
data class ParagraphStyle(
    val textAlign: TextAlign = TextAlign.Unspecified,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val textDirection: TextDirection = TextDirection.Unspecified,
    val textIndent: TextIndent? = null,
    val platformStyle: PlatformParagraphStyle? = null,
    val lineHeightStyle: LineHeightStyle? = null,
    val lineBreak: LineBreak = LineBreak.Unspecified,
    val hyphens: Hyphens = Hyphens.Unspecified,
    val textMotion: TextMotion? = null
) {
    /** All attributes in Compose's order (direction before line height), as text-style interpolation builds it. */
    constructor(
        textAlign: TextAlign, textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?, lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak,
        hyphens: Hyphens, textMotion: TextMotion?
    ) : this(textAlign, lineHeight, textDirection, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion)
}

/** The full style of a text; open so that its compiled form (k2.o1_2) can stand as one. */
open class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: Any? = null,
    val fontFamily: FontFamily? = null,
    val fontFeatureSettings: String? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val baselineShift: Any? = null,
    val textGeometricTransform: Any? = null,
    val localeList: Any? = null,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null,
    val shadow: Any? = null,
    val textAlign: TextAlign = TextAlign.Unspecified,
    val textDirection: Any? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val textIndent: Any? = null,
    val platformStyle: PlatformTextStyle? = null,
    val lineHeightStyle: Any? = null,
    val brush: Brush? = null
) {
    /** A style made of its character and paragraph halves. */
    constructor(spanStyle: SpanStyle, paragraphStyle: ParagraphStyle, platformStyle: PlatformTextStyle? = null) : this(
        spanStyle.color, spanStyle.fontSize, spanStyle.fontWeight, spanStyle.fontStyle, spanStyle.fontSynthesis,
        spanStyle.fontFamily, spanStyle.fontFeatureSettings, spanStyle.letterSpacing, spanStyle.baselineShift,
        spanStyle.textGeometricTransform, spanStyle.localeList, spanStyle.background, spanStyle.textDecoration,
        spanStyle.shadow, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight,
        paragraphStyle.textIndent, platformStyle, paragraphStyle.lineHeightStyle
    )

    /** The character half of this style. */
    val spanStyle: SpanStyle get() = SpanStyle(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
        baselineShift as? BaselineShift, textGeometricTransform as? TextGeometricTransform, localeList, background,
        textDecoration, shadow as? Shadow
    )

    /** The paragraph half of this style. */
    val paragraphStyle: ParagraphStyle get() = ParagraphStyle(
        textAlign, lineHeight, textDirection as? TextDirection ?: TextDirection.Unspecified, textIndent as? TextIndent,
        lineHeightStyle = lineHeightStyle as? LineHeightStyle
    )

    fun merge(other: TextStyle?): TextStyle = other ?: this

    /** The character half ([spanStyle]) and the packed colour under their compiled names. */
    val a: SpanStyle get() = spanStyle
    fun c(): Long = color.value.toLong()
    fun toSpanStyle() = SpanStyle(color, fontSize, fontWeight, fontStyle, null, fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration)

    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: FontStyle? = this.fontStyle,
        fontSynthesis: Any? = this.fontSynthesis,
        fontFamily: FontFamily? = this.fontFamily,
        fontFeatureSettings: String? = this.fontFeatureSettings,
        letterSpacing: TextUnit = this.letterSpacing,
        baselineShift: Any? = this.baselineShift,
        textGeometricTransform: Any? = this.textGeometricTransform,
        localeList: Any? = this.localeList,
        background: Color = this.background,
        textDecoration: TextDecoration? = this.textDecoration,
        shadow: Any? = this.shadow,
        textAlign: TextAlign = this.textAlign,
        textDirection: Any? = this.textDirection,
        lineHeight: TextUnit = this.lineHeight,
        textIndent: Any? = this.textIndent,
        platformStyle: PlatformTextStyle? = this.platformStyle,
        lineHeightStyle: Any? = this.lineHeightStyle,
        brush: Brush? = this.brush
    ): TextStyle = TextStyle(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
        baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, textAlign,
        textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, brush
    )

    /** The style with [lineBreak]: the stand-in breaks no lines, so the rest stays as it is. */
    fun copy(lineBreak: androidx.compose.ui.text.style.LineBreak): TextStyle = this

    private fun fields(): List<Any?> = listOf(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
        baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, textAlign,
        textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, brush
    )

    override fun equals(other: Any?) = other is TextStyle && other.fields() == fields()
    override fun hashCode() = fields().hashCode()
    override fun toString() = "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight, fontFamily=$fontFamily)"

    companion object {
        val Default = TextStyle()
    }
}

class PlatformTextStyle(val includeFontPadding: Boolean = true)

/** What a text's layout reports, which [onTextLayout] callers read; nothing is laid out, so sizes are zero. */
class TextLayoutResult(val layoutInput: Any? = null) {
    val size: androidx.compose.ui.unit.IntSize get() = androidx.compose.ui.unit.IntSize.Zero
    val didOverflowHeight: Boolean get() = false
    val didOverflowWidth: Boolean get() = false
    fun getOffsetForPosition(position: Any?): Int = 0
    /** The laid-out paragraphs; here the result itself answers their offset queries. */
    val multiParagraph: TextLayoutResult get() = this

    /** Compiled names: a the input (as a [TextLayoutInput]), b the paragraphs, c the packed size, d/e overflow. */
    val a: TextLayoutInput get() = layoutInput as? TextLayoutInput ?: TextLayoutInput(AnnotatedString(""), TextStyle.Default, TextOverflow.Clip)
    val b: TextLayoutResult get() = multiParagraph
    val c: Long get() = 0L
    fun d(): Boolean = didOverflowHeight
    fun e(): Boolean = didOverflowWidth
}

/** What a text was laid out from: its [text], [b] style and [f] overflow. */
class TextLayoutInput(@JvmField val text: AnnotatedString, @JvmField val b: TextStyle, val f: TextOverflow)

@JvmInline
value class TextRange(val packed: Long) {
    val start: Int get() = (packed shr 32).toInt()
    val end: Int get() = packed.toInt()
    val collapsed: Boolean get() = start == end

    /** The packed range, as compiled callers read a boxed range. */
    val a: Long get() = packed

    companion object {
        val Zero = TextRange(0L)

        /** Compiled callers' static forms over a packed range: d = collapsed, g = its lower end, f = its upper end. */
        @JvmStatic fun d(packed: Long): Boolean = TextRange(packed).collapsed
        @JvmStatic fun g(packed: Long): Int = minOf(TextRange(packed).start, TextRange(packed).end)
        @JvmStatic fun f(packed: Long): Int = maxOf(TextRange(packed).start, TextRange(packed).end)
    }
}

fun TextRange(start: Int, end: Int) = TextRange((start.toLong() shl 32) or (end.toLong() and 0xffffffffL))
fun TextRange(index: Int) = TextRange(index, index)

class Placeholder(val width: TextUnit, val height: TextUnit, val placeholderVerticalAlign: PlaceholderVerticalAlign) {
    companion object {
        /** The placeholder as compiled Java callers make it: sizes as packed TextUnits, the align by its value. */
        @JvmStatic
        fun a(width: Long, height: Long, verticalAlign: Int): Placeholder =
            Placeholder(TextUnit(width), TextUnit(height), PlaceholderVerticalAlign(verticalAlign))
    }
}

@JvmInline
value class PlaceholderVerticalAlign(val value: Int) {
    companion object {
        val Top = PlaceholderVerticalAlign(2)
        val Bottom = PlaceholderVerticalAlign(3)
        val Center = PlaceholderVerticalAlign(4)
        val TextCenter = PlaceholderVerticalAlign(7)
    }
}

/** Measures texts; nothing is laid out under the host, so every size is zero. */
class TextMeasurer {
    fun measure(text: String, style: TextStyle = TextStyle.Default): TextLayoutResult = TextLayoutResult(text)
    fun measure(text: AnnotatedString, style: TextStyle = TextStyle.Default): TextLayoutResult = TextLayoutResult(text)
}

fun rememberTextMeasurer(cacheSize: Int = 8): TextMeasurer = androidx.compose.runtime.remember { TextMeasurer() }
