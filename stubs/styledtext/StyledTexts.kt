// Stand-in for the compose text library's styled text and paragraph intrinsics under the names the first commit
// uses: a text with its styled ranges (StyledText), a range (StyledRange), paragraph and combined styles, and the
// intrinsic widths of a text's paragraphs.
package styledtext

import paragraph.ParagraphMeasure

/** An [item] (a style or a placeholder) over the characters from [start] to [end]. */
class StyledRange(val item: Any?, val start: Int, val end: Int) {
    companion object {
        /** A copy of [range]; each set bit of [mask] (2 = start, 4 = end) keeps that part of [range]. */
        @JvmStatic
        fun copy(range: StyledRange, item: Any?, start: Int, end: Int, mask: Int): StyledRange =
            StyledRange(item, if (mask and 2 != 0) range.start else start, if (mask and 4 != 0) range.end else end)
    }
}

/** Orders ranges by their start. */
class RangeComparator : Comparator<StyledRange> {
    override fun compare(a: StyledRange, b: StyledRange): Int = a.start.compareTo(b.start)
}

/** A [text] with its character style ranges ([spans]) and paragraph style ranges ([paragraphRanges]). */
class StyledText(
    val text: String,
    val spans: List<StyledRange>? = null,
    val paragraphRanges: List<StyledRange>? = null,
)

/** Range helpers of styled texts. */
object StyledTexts {
    /** Whether [start, end) and [otherStart, otherEnd) overlap; an empty range overlaps where it stands. */
    @JvmStatic
    fun intersects(start: Int, end: Int, otherStart: Int, otherEnd: Int): Boolean =
        maxOf(start, otherStart) < minOf(end, otherEnd) ||
            ((start == end || otherStart == otherEnd) && (otherStart in start..end || start in otherStart..otherEnd))

    /** The ranges of [text]'s spans kept by [filter] that overlap [start, end), clipped and rebased to [start]. */
    @JvmStatic
    fun rangesIn(text: StyledText, start: Int, end: Int, filter: (Any?) -> Boolean): List<StyledRange>? =
        text.spans
            ?.filter { filter(it.item) && intersects(start, end, it.start, it.end) }
            ?.map { StyledRange(it.item, maxOf(start, it.start) - start, minOf(end, it.end) - start) }
}

/**
 * A paragraph style; an unset part (0 for [alignment] and [direction], null otherwise) takes the other style's
 * in [merge].
 */
class BlockStyle(
    val alignment: Int = 0,
    val direction: Int = 0,
    val lineHeight: Any? = null,
    val indent: Any? = null,
    val platformStyle: Any? = null,
    val lineHeightMode: Any? = null,
    val lineBreak: Any? = null,
    val hyphens: Any? = null,
    val motion: Any? = null,
) {
    /** This style with each part that [other] sets taken from [other]. */
    fun merge(other: BlockStyle?): BlockStyle {
        if (other == null) return this
        return BlockStyle(
            if (other.alignment != 0) other.alignment else alignment,
            if (other.direction != 0) other.direction else direction,
            other.lineHeight ?: lineHeight,
            other.indent ?: indent,
            other.platformStyle ?: platformStyle,
            other.lineHeightMode ?: lineHeightMode,
            other.lineBreak ?: lineBreak,
            other.hyphens ?: hyphens,
            other.motion ?: motion,
        )
    }
}

/** A character style and a paragraph style together. */
class CombinedStyle(val charStyle: Any?, val blockStyle: BlockStyle)

/** A paragraph's [measure] and where it stands in the whole text. */
class ParagraphEntry(val measure: ParagraphMeasure, val start: Int, val end: Int)

/** The intrinsic widths of a laid-out text. */
interface TextIntrinsics {
    /** Whether a measure is out of date (a font has loaded since). */
    fun isStale(): Boolean

    fun maxWidth(): Float

    fun minWidth(): Float
}

/**
 * Computes the widest (kind 0) or the narrowest possible (kind 1) width of [owner]'s paragraphs: the largest of
 * their maximum or minimum intrinsic widths. [owner] keeps its paragraph entries in its public `buffer` field.
 */
class WidthCalculation(private val owner: Any, private val kind: Int) : () -> Float {
    override fun invoke(): Float {
        val paragraphs = owner.javaClass.getField("buffer").get(owner) as List<*>
        return paragraphs.filterIsInstance<ParagraphEntry>()
            .maxOfOrNull { if (kind == 0) it.measure.maxIntrinsicWidth else it.measure.minIntrinsicWidth } ?: 0f
    }
}
