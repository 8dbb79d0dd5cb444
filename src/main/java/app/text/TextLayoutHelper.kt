/*
 * Holds five untyped slots (layout, lineEnds, lineBidis, lineBidiSet and buffer) that each
 * constructor fills with its own kind of data. Each method casts those slots back to the types
 * that one particular constructor stored, so a method only works on an instance built by the
 * matching constructor and throws otherwise. The Layout constructor feeds the cursor methods: its
 * paragraph end offsets drive findLineIndex and getLineStartOffset, and getBidiForLine caches a
 * Bidi per paragraph that getCursorX uses at RTL run boundaries. The styled-text constructor
 * flattens nested paragraph styles into measured paragraphs that back isStale, maxWidth and
 * minWidth. The group constructor indexes nodes by parent for the memoized resolve, the store
 * constructor backs getLifecycleData and hasVersionChanged, and the seven-argument constructor
 * supplies the providers that create() assembles.
 */
@file:Suppress("UNCHECKED_CAST")

package app.text

import android.app.Application
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.text.font.s_2
import androidx.lifecycle.SavedStateHandle
import androidx.room.e0_2
import animatable.AnimatedNumber
import animatable.AnimatedScalar
import animatable.AnimatedValue
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import config.ConfigModule
import config.CoreModule
import diagnostics.DiagnosticLogger
import factories.ModuleFactory
import filters.SpanFilter
import fonts.FontDelegate
import grouping.Group
import grouping.GroupNode
import dagger.internal.Preconditions as ProvidedChecks
import inject.Providers
import inject.LazyProvider as ValueProvider
import inspection.InfoContext
import inspection.NodeInfo
import java.text.Bidi
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import kotlin.collections.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlin.time.a_2
import kotlinx.coroutines.flow.Flow
import logging.Logger
import modules.DispatchFactory
import modules.DispatchModule
import modules.LoggingModule
import pairs.MutableKey
import paragraph.ParagraphMeasure
import preview.InfoBuilder
import preview.InfoSource
import records.SourceRecord
import services.DeviceInfo
import services.DeviceService
import services.NamedStore
import services.ServicesLogger as ServiceLog
import com.stripe.android.PaymentConfiguration as KeyConfig
import storage.PreferenceStore
import styledtext.BlockStyle
import styledtext.CombinedStyle
import styledtext.ParagraphEntry
import styledtext.RangeComparator
import styledtext.StyledRange
import styledtext.StyledText
import app.spans.RenderConfig
import styledtext.StyledTexts
import styledtext.TextIntrinsics
import styledtext.WidthCalculation
import textlayout.BidiRun
import textlayout.LayoutLines
import units.ScreenDensity
import validation.Validation

public class TextLayoutHelper : TextIntrinsics {

    /**
     * Depending on the constructor, this holds the Layout read by the cursor methods, the
     * NamedStore read by the lifecycle methods, the InfoContext read by resolve, or the KeyConfig
     * read by create().
     */
    @JvmField
    public val layout: Any?

    @JvmField
    public val lineEnds: Any?

    @JvmField
    public val lineBidis: Any?

    @JvmField
    public val lineBidiSet: Any?

    public constructor(
        sourceValue: AnimatedValue?,
        scalarValue: AnimatedScalar?,
        numberValue: AnimatedNumber?,
        otherNumberValue: AnimatedNumber?,
        otherScalarValue: AnimatedScalar?
    ) {
        // Stores the five values in parameter order without checking them.
        layout = sourceValue
        lineEnds = scalarValue
        lineBidis = numberValue
        lineBidiSet = otherNumberValue
        buffer = otherScalarValue
    }

    /**
     * Image and font setup: keys and two empty maps fill the first slots, and lineBidiSet gets the
     * view's AssetManager only when the callback is a View; otherwise a warning is logged and it
     * stays null.
     */
    public constructor(callback: Drawable.Callback?, delegate: FontDelegate?) {
        layout = MutableKey()
        lineEnds = HashMap<Any?, Any?>()
        lineBidis = HashMap<Any?, Any?>()
        buffer = ".ttf"
        if (callback !is View) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.")
            lineBidiSet = null
        } else {
            lineBidiSet = callback.context.assets
        }
    }

    /**
     * Records the exclusive end offset of each newline-terminated paragraph, so the list is sorted
     * ascending and its last entry is the text length.
     */
    public constructor(layout: Layout) {
        this.layout = layout
        val breaks = ArrayList<Int>()
        var start = 0
        // For "ab\ncd" the ends are [3, 5]; for "ab\n" they are [3] because the loop stops once an
        // end reaches the length; empty text gives [0], so there is always at least one paragraph.
        do {
            val nextLn = layout.text.indexOf('\n', start)
            val end = if (nextLn < 0) layout.text.length else nextLn + 1
            breaks.add(end)
            start = end
        } while (end < layout.text.length)
        lineEnds = breaks
        // Per-paragraph Bidi cache and its "computed" flags; a flag can be true while the cached
        // Bidi is null, which records that the paragraph needs no reordering.
        lineBidis = MutableList<Bidi?>(breaks.size) { null }
        lineBidiSet = BooleanArray(breaks.size)
    }

    public constructor(record: SourceRecord) {
        layout = record.primary
        lineEnds = record.secondary
        lineBidis = record.tertiary
        lineBidiSet = record.quaternary
        buffer = record.extra
    }

    /**
     * The markdown renderer's configuration: layout holds what the builder filled in, lineEnds the span
     * factory registry (its factories by node class), lineBidis the theme.
     */
    public constructor(config: RenderConfig) {
        layout = config
        lineEnds = config.fontProvider
        lineBidis = config.parser
        lineBidiSet = null
    }

    /**
     * lineBidiSet and buffer start as empty maps that getLifecycleData checks before reading the
     * store.
     */
    public constructor(store: NamedStore?, deviceService: DeviceService?) {
        lineBidiSet = HashMap<Any?, Any?>()
        buffer = HashMap<Any?, Any?>()
        layout = store
        lineEnds = deviceService
        lineBidis = e0_2(store)
    }

    public constructor(
        text: StyledText,
        style: CombinedStyle,
        placeholders: List<*>,
        density: ScreenDensity,
        fontResolver: s_2
    ) {
        layout = text
        lineEnds = placeholders
        // With NONE the widths are computed without locking on first use, so maxWidth and minWidth
        // must not be called from several threads at once.
        val mode = LazyThreadSafetyMode.NONE
        lineBidis = lazy(mode, WidthCalculation(this, 0))
        lineBidiSet = lazy(mode, WidthCalculation(this, 1))
        val paragraphRanges: List<StyledRange>? = text.paragraphRanges
        // Null paragraph ranges are treated as none, so the whole text falls back to the default
        // style below.
        val sorted: List<StyledRange> = paragraphRanges?.sortedWith(RangeComparator()) ?: emptyList()

        // Flatten nested paragraph styles into consecutive, non-overlapping ranges
        val resolved = ArrayList<StyledRange>()
        // The stack holds the still-open ranges, innermost last, each already merged with the
        // styles of the ranges that enclose it; lastEnd is the offset up to which output has been
        // produced.
        val stack = ArrayDeque<StyledRange>()
        var lastEnd = 0
        val defaultStyle = style.blockStyle
        for (index in 0 until sorted.size) {
            val range = sorted[index]
            // Each range's style is first merged onto the default block style.
            val current = StyledRange.copy(range, defaultStyle.merge(range.item as BlockStyle), 0, 0, 14)
            val start = current.start
            // Emits the open ranges' styles up to the new range's start. Example with text length
            // 10 and ranges A[0,10) then B[2,5): when B arrives, A is emitted for [0,2) and
            // lastEnd becomes 2.
            while (lastEnd < start && !stack.isEmpty()) {
                val top = stack.last()
                val topEnd = top.end
                val topItem = top.item
                if (start < topEnd) {
                    resolved.add(StyledRange(topItem, lastEnd, start))
                    lastEnd = start
                    continue
                }
                resolved.add(StyledRange(topItem, lastEnd, topEnd))
                // After emitting up to the top's end, pops the top together with every enclosing
                // range that ends at the same offset, since none of them covers anything further.
                while (true) {
                    val empty = stack.isEmpty()
                    lastEnd = top.end
                    if (empty || lastEnd != stack.last().end) {
                        break
                    }
                    stack.removeLast()
                }
            }
            // A gap not covered by any open range gets the default style.
            if (lastEnd < start) {
                resolved.add(StyledRange(defaultStyle, lastEnd, start))
                lastEnd = start
            }
            val top = stack.lastOrNull()
            val item = current.item
            val end = current.end
            if (top != null) {
                val topEnd = top.end
                val topItem = top.item
                val topStart = top.start
                // A range with exactly the top's bounds is folded into the top, so duplicate spans
                // yield one paragraph with both styles merged.
                if (topStart == start && topEnd == end) {
                    stack.removeLast()
                    val merged = (topItem as BlockStyle).merge(item as BlockStyle)
                    stack.add(StyledRange(merged, start, end))
                } else if (topStart == topEnd) {
                    resolved.add(StyledRange(topItem, topStart, topEnd))
                    stack.removeLast()
                    stack.add(StyledRange(item, start, end))
                } else {
                    // A nested range must end inside its parent; a partial overlap throws
                    // IllegalArgumentException.
                    if (topEnd < end) {
                        throw IllegalArgumentException()
                    }
                    val merged = (topItem as BlockStyle).merge(item as BlockStyle)
                    stack.add(StyledRange(merged, start, end))
                }
            } else {
                stack.add(StyledRange(item, start, end))
            }
        }
        val fullText = text.text
        // Drains the stack; continuing the example, AB[2,5) is emitted, then A[5,10), giving
        // A[0,2), AB[2,5), A[5,10).
        while (lastEnd <= fullText.length && !stack.isEmpty()) {
            val top = stack.last()
            val topItem = top.item
            val topEnd = top.end
            resolved.add(StyledRange(topItem, lastEnd, topEnd))
            while (!stack.isEmpty() && topEnd == stack.last().end) {
                stack.removeLast()
            }
            lastEnd = topEnd
        }
        if (lastEnd < fullText.length) {
            resolved.add(StyledRange(defaultStyle, lastEnd, fullText.length))
        }
        // Empty input still produces one empty default paragraph, so there is always at least one
        // entry.
        if (resolved.isEmpty()) {
            resolved.add(StyledRange(defaultStyle, 0, 0))
        }

        val paragraphs = ArrayList<ParagraphEntry>(resolved.size)
        for (i in 0 until resolved.size) {
            val range = resolved[i]
            val start = range.start
            val end = range.end
            // Each paragraph gets its own substring and the spans that fall inside it, so offsets
            // within a paragraph restart at zero.
            val paragraphString = if (start != end) fullText.substring(start, end) else ""
            val spans = StyledTexts.rangesIn(text, start, end, SpanFilter(15)) ?: emptyList()
            val paragraphText = StyledText(paragraphString, spans)
            var blockStyle = range.item as BlockStyle
            // An unset direction falls back to the direction of the default style
            if (blockStyle.direction == 0) {
                blockStyle = BlockStyle(
                    blockStyle.alignment,
                    defaultStyle.direction,
                    blockStyle.lineHeight,
                    blockStyle.indent,
                    blockStyle.platformStyle,
                    blockStyle.lineHeightMode,
                    blockStyle.lineBreak,
                    blockStyle.hyphens,
                    blockStyle.motion
                )
            }
            val paragraphStyle = CombinedStyle(style.charStyle, defaultStyle.merge(blockStyle))
            val paragraphSpans = paragraphText.spans ?: emptyList()
            // The constructor stored the placeholders in lineEnds; each one touching this
            // paragraph must lie wholly inside it, and is rebased, e.g. placeholder [7,8) in
            // paragraph [5,10) becomes [2,3).
            val allPlaceholders = lineEnds as List<StyledRange>
            val localPlaceholders = ArrayList<StyledRange>(allPlaceholders.size)
            for (j in 0 until allPlaceholders.size) {
                val placeholder = allPlaceholders[j]
                if (StyledTexts.intersects(start, end, placeholder.start, placeholder.end)) {
                    if (start > placeholder.start || placeholder.end > end) {
                        Validation.fail("placeholder can not overlap with paragraph.")
                    }
                    localPlaceholders.add(
                        StyledRange(placeholder.item, placeholder.start - start, placeholder.end - start)
                    )
                }
            }
            val measure = ParagraphMeasure(
                paragraphString,
                paragraphStyle,
                paragraphSpans,
                localPlaceholders,
                fontResolver,
                density
            )
            // The entry keeps the absolute start and end, so measures can be mapped back to
            // positions in the full text.
            paragraphs.add(ParagraphEntry(measure, start, end))
        }
        // isStale reads this list of entries.
        buffer = paragraphs
    }

    /**
     * Builds a parent-to-children index in lineBidis and a set of roots in buffer; lineBidiSet
     * starts empty as the cache for resolve, while layout and lineEnds hold the context and source
     * it uses.
     */
    public constructor(set: Set<*>, duration: a_2?, context: InfoContext?, holder: Function3<Any?, Any?, Any?, Any?>?, source: InfoSource?) {
        layout = context
        lineEnds = source
        lineBidis = LinkedHashMap<Any?, Any?>()
        lineBidiSet = LinkedHashMap<Any?, Any?>()
        buffer = LinkedHashSet<Any?>()
        // Index each node under its parent; nodes without a parent become roots
        for (group in set as Set<Group>) {
            // Groups that are not GroupNode instances are skipped.
            var node: GroupNode? = group as? GroupNode
            if (node != null) {
                var parent: GroupNode? = node.parent
                while (true) {
                    val child = node
                    node = parent
                    if (node == null) {
                        (buffer as LinkedHashSet<Any?>).add(child)
                        break
                    }
                    val children = lineBidis as LinkedHashMap<Any?, Any?>
                    var entry = children[node]
                    if (entry == null) {
                        entry = ArrayList<Any?>()
                        children[node] = entry
                    }
                    val list = entry as MutableList<Any?>
                    // If the child is already listed, this chain was walked from an earlier node,
                    // so the walk stops; each parent-child edge is recorded once and each root is
                    // added once.
                    if (list.contains(child)) {
                        break
                    }
                    list.add(child)
                    parent = node.parent
                }
            }
        }
    }

    public constructor(
        header: EncodedHeader?,
        firstPart: com.nimbusds.jose.util.Base64URL?,
        secondPart: com.nimbusds.jose.util.Base64URL?,
        thirdPart: com.nimbusds.jose.util.Base64URL?,
        fourthPart: com.nimbusds.jose.util.Base64URL?
    ) {
        layout = header
        lineEnds = firstPart
        lineBidis = secondPart
        // Only the third part is required: a null here throws NullPointerException, while the
        // other values may be null.
        Objects.requireNonNull(thirdPart)
        lineBidiSet = thirdPart
        buffer = fourthPart
    }

    public constructor(
        dispatchModule: DispatchModule?,
        networkModule: com.stripe.android.networking.d_2?,
        loggingModule: LoggingModule?,
        application: Application?,
        flow: Flow<Any?>?,
        savedState: SavedStateHandle?,
        keyConfig: KeyConfig?
    ) {
        layout = keyConfig
        lineEnds = application
        lineBidis = networkModule
        // The dispatch and logging values are wrapped by Providers.cached and read through get()
        // in create().
        lineBidiSet = Providers.cached(DispatchFactory(dispatchModule, 1))
        val configHolder = ConfigModule.Holder.INSTANCE
        buffer = Providers.cached(ModuleFactory(loggingModule, configHolder, 21))
    }

    /**
     * True as soon as any paragraph's measure reports stale; it needs the paragraph list from the
     * styled-text constructor.
     */
    override fun isStale(): Boolean {
        val entries = buffer as ArrayList<ParagraphEntry>
        for (i in 0 until entries.size) {
            if (entries[i].measure.isStale()) {
                return true
            }
        }
        return false
    }

    /**
     * Forces the lazy WidthCalculation built with index 0; minWidth does the same for index 1.
     */
    override fun maxWidth(): Float = ((lineBidis as Lazy<*>).value as Number).toFloat()

    override fun minWidth(): Float = ((lineBidiSet as Lazy<*>).value as Number).toFloat()

    /**
     * A paragraph starts where the previous one ends; with ends [3, 5], paragraph 1 starts at 3.
     */
    public fun getLineStartOffset(line: Int): Int =
        if (line == 0) 0 else (lineEnds as List<Int>)[line - 1]

    public fun findLineIndex(offset: Int, upstream: Boolean): Int {
        val lineEnds = this.lineEnds as List<Int>
        // A hit at index i means offset is the end of paragraph i, so it belongs to paragraph i+1;
        // a miss gives the insertion point, the first paragraph whose end is past offset. With
        // ends [3, 5], offset 4 gives 1, offset 3 gives 1, or 0 when upstream.
        val searchIndex = lineEnds.binarySearch(offset)
        var lineIndex = if (searchIndex < 0) -(searchIndex + 1) else searchIndex + 1

        // an upstream offset at a paragraph end belongs to the previous paragraph
        if (upstream && lineIndex > 0 && offset == lineEnds[lineIndex - 1]) {
            return lineIndex - 1
        }

        return lineIndex
    }

    public fun getHorizontalOffset(offset: Int, upstream: Boolean): Float {
        val layout = this.layout as Layout
        // Clamps the offset to the end of its layout line before the primary (upstream) or
        // secondary (downstream) horizontal position is read.
        val coercedOffset = offset.coerceAtMost(layout.getLineEnd(layout.getLineForOffset(offset)))
        return if (upstream) {
            layout.getPrimaryHorizontal(coercedOffset)
        } else {
            layout.getSecondaryHorizontal(coercedOffset)
        }
    }

    /**
     * At a line edge inside RTL text, the caret is placed by reordering the line's bidi runs
     * visually and picking the matching line edge or the next run's edge.
     */
    public fun getCursorX(offset: Int, upstream: Boolean, isRtlAtCursor: Boolean): Float {
        if (!isRtlAtCursor) {
            return getHorizontalOffset(offset, upstream)
        }

        val layout = this.layout as Layout
        val lineForOffset = LayoutLines.lineForOffset(layout, offset, isRtlAtCursor)
        val lineStart = layout.getLineStart(lineForOffset)
        val lineEnd = layout.getLineEnd(lineForOffset)

        // Offsets strictly inside a line need no special handling.
        if (offset != lineStart && offset != lineEnd) {
            return getHorizontalOffset(offset, upstream)
        }

        // if the offset is at bounds of the document
        if (offset == 0 || offset == layout.text.length) return getHorizontalOffset(offset, upstream)

        // isRtlAtCursor is always true at this point, so it is passed as upstream and an offset at
        // a paragraph end maps to the earlier paragraph.
        val paragraphIndex = findLineIndex(offset, isRtlAtCursor)
        var paragraphRtl =
            layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(paragraphIndex))) == Layout.DIR_RIGHT_TO_LEFT

        // Trailing whitespace is excluded so that runs end at the last visible character.
        val effectiveLineEnd = skipTrailingSpaces(lineEnd, lineStart)
        val paragraphStart = getLineStartOffset(paragraphIndex)
        // The cached Bidi covers the whole paragraph, so the line bounds are made relative to the
        // paragraph start.
        val lineRelativeLineStart = lineStart - paragraphStart
        val lineRelativeLineEnd = effectiveLineEnd - paragraphStart

        val bidi = getBidiForLine(paragraphIndex)
        val lineBidi = bidi?.createLineBidi(lineRelativeLineStart, lineRelativeLineEnd)
        // A single run has no interior boundary, so that case falls through to the line-edge logic
        // below.
        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            // Run bounds are shifted by lineStart to become comparable with the absolute offset.
            val visualRuns = Array(runCount) {
                BidiRun(
                    lineBidi.getRunStart(it) + lineStart,
                    lineBidi.getRunLimit(it) + lineStart,
                    lineBidi.getRunLevel(it) % 2 == 1
                )
            }
            val visualLevels = ByteArray(lineBidi.runCount) { lineBidi.getRunLevel(it).toByte() }

            // After reordering, visualRuns is in left-to-right display order, which the index
            // checks below rely on.
            Bidi.reorderVisually(visualLevels, 0, visualRuns, 0, runCount)

            // if cursor is at the beginning
            if (offset == lineStart) {
                val index = visualRuns.indexOfFirst { it.start == offset }
                val run = visualRuns[index]
                // At a line start the direction flag is flipped when upstream or when the run
                // matches the paragraph direction; the flag then picks the left edge, the right
                // edge, or a neighbouring run's start.
                if (upstream || paragraphRtl == run.isRtl) {
                    paragraphRtl = !paragraphRtl
                }
                return if (index == 0 && paragraphRtl) {
                    layout.getLineLeft(lineForOffset)
                } else if (index == visualRuns.lastIndex && !paragraphRtl) {
                    layout.getLineRight(lineForOffset)
                } else if (paragraphRtl) {
                    layout.getPrimaryHorizontal(visualRuns[index - 1].start)
                } else {
                    layout.getPrimaryHorizontal(visualRuns[index + 1].start)
                }
            }

            // if cursor is on the ending
            val adjustedOffset = if (offset > effectiveLineEnd) skipTrailingSpaces(offset, lineStart) else offset
            // An offset in trailing whitespace is moved back to the trimmed end so that it matches
            // a run end.
            val index = visualRuns.indexOfFirst { it.end == adjustedOffset }
            val run = visualRuns[index]
            // At a line end the flag is flipped only for a downstream caret on a run whose
            // direction differs from the paragraph's.
            if (!upstream && paragraphRtl != run.isRtl) {
                paragraphRtl = !paragraphRtl
            }
            return if (index == 0 && paragraphRtl) {
                layout.getLineLeft(lineForOffset)
            } else if (index == visualRuns.lastIndex && !paragraphRtl) {
                layout.getLineRight(lineForOffset)
            } else if (paragraphRtl) {
                layout.getPrimaryHorizontal(visualRuns[index - 1].end)
            } else {
                layout.getPrimaryHorizontal(visualRuns[index + 1].end)
            }
        }

        // Without multiple runs, the direction of the first character on the line stands in for
        // the run direction.
        val isRtl = layout.isRtlCharAt(lineStart)
        if (upstream || paragraphRtl == isRtl) {
            paragraphRtl = !paragraphRtl
        }
        // At a line start the flag chooses the left edge; at a line end its inverse does.
        val leftIsStart = if (offset == lineStart) paragraphRtl else !paragraphRtl

        return if (leftIsStart) {
            layout.getLineLeft(lineForOffset)
        } else {
            layout.getLineRight(lineForOffset)
        }
    }

    /**
     * Walks end backwards past spaces, newlines and the Unicode space separators listed, leaving
     * out U+2007, but never below start; for "ab  " with start 0 and end 4 the result is 2.
     */
    public fun skipTrailingSpaces(end: Int, start: Int): Int {
        val layout = this.layout as Layout
        var i = end
        while (i > start) {
            val c = layout.text[i - 1]
            if (c == ' ' || c == '\n' ||
                c == '\u1680'  ||
                c >= '\u2000' && c <= '\u200A' && c != '\u2007' ||
                c == '\u205F'  ||
                c == '\u3000'
            ) {
                i--
            } else {
                return i
            }
        }
        return i
    }

    /**
     * Its meaning also depends on the constructor: a scratch CharArray for getBidiForLine, the
     * paragraph list, the root set, the cached lifecycle map, or the logger provider.
     */
    @JvmField
    public var buffer: Any? = null

    /**
     * Computes the Bidi for a paragraph once and caches it, returning null when the paragraph
     * needs no bidi handling or forms a single run.
     */
    public fun getBidiForLine(lineIndex: Int): Bidi? {
        val lineBidiSet = this.lineBidiSet as BooleanArray
        val lineBidis = this.lineBidis as MutableList<Bidi?>
        // The flag array, not a null check, tells whether a value was cached, because null is a
        // valid cached answer.
        if (lineBidiSet[lineIndex]) return lineBidis[lineIndex]

        val lineEnds = this.lineEnds as List<Int>
        val layout = this.layout as Layout
        val start = if (lineIndex == 0) 0 else lineEnds[lineIndex - 1]
        val end = lineEnds[lineIndex]
        val length = end - start

        val current = buffer as CharArray?
        val cs = if (current == null || current.size < length) CharArray(length) else current
        // The scratch buffer is reused when it is large enough; otherwise a fresh array of exactly
        // the paragraph length is used.
        TextUtils.getChars(layout.text, start, end, cs, 0)

        // The Bidi uses the paragraph's direction as reported by the Layout, so it resolves levels
        // the same way the Layout does.
        val entry = if (Bidi.requiresBidi(cs, 0, length)) {
            val paraDir = if (layout.getParagraphDirection(layout.getLineForOffset(getLineStartOffset(lineIndex))) == Layout.DIR_RIGHT_TO_LEFT) {
                Bidi.DIRECTION_RIGHT_TO_LEFT
            } else {
                Bidi.DIRECTION_LEFT_TO_RIGHT
            }
            val bidi = Bidi(cs, 0, null, 0, length, paraDir)
            if (bidi.runCount == 1) {
                null
            } else {
                bidi
            }
        } else {
            null
        }

        // The result is cached even when it is null.
        lineBidis[lineIndex] = entry
        lineBidiSet[lineIndex] = true

        // a buffer that now backs a cached Bidi is not reused
        buffer = if (entry != null) {
            // Example: a first call on a 10-char paragraph with no bidi keeps its new array as
            // scratch; a later 5-char call reuses it, and if that call builds a Bidi the scratch
            // slot is cleared.
            if (cs === buffer) null else buffer
        } else {
            cs
        }

        return entry
    }

    /**
     * Returns the first non-empty map: lineBidiSet, then the cached buffer; otherwise it loads
     * "LifecycleData" from the store into buffer. A missing store is logged and yields an empty
     * map.
     */
    public fun getLifecycleData(): HashMap<*, *> {
        val persisted = lineBidiSet as HashMap<Any?, Any?>
        if (!persisted.isEmpty()) {
            return persisted
        }
        val cached = buffer as HashMap<Any?, Any?>
        if (!cached.isEmpty()) {
            return cached
        }
        val store = layout as NamedStore?
        var map: HashMap<*, *>?
        if (store == null) {
            ServiceLog.error(
                "Lifecycle",
                "LifecycleState",
                "Failed to read lifecycle data from persistence %s (DataStore)",
                "Unexpected Null Value"
            )
            map = HashMap<Any?, Any?>()
        } else {
            map = (store as PreferenceStore).getMap("LifecycleData")
            // A missing stored map is treated as empty; because buffer then stays empty, the next
            // call reads the store again.
            if (map == null) {
                map = HashMap<Any?, Any?>()
            }
        }
        cached.putAll(map as Map<Any?, Any?>)
        return cached
    }

    /**
     * Compares the "LastVersion" preference with the device's app version, ignoring case.
     */
    public fun hasVersionChanged(): Boolean {
        var lastVersion: String? = ""
        val store = layout as NamedStore?
        if (store != null) {
            lastVersion = ((store as PreferenceStore).preferences as SharedPreferences).getString("LastVersion", "")
        }
        // Without a device service the answer is false; otherwise the helper check on the stored
        // value must return false and the two versions must differ.
        val deviceService = lineEnds as DeviceService?
        return deviceService != null &&
            !com.adobe.marketing.mobile.util.o_2.a(lastVersion) &&
            !lastVersion.equals((deviceService as DeviceInfo).appVersion(), ignoreCase = true)
    }

    /**
     * Memoized post-order resolution: children are resolved first, their values are grouped by
     * key, and the node's first data key is expanded by an InfoBuilder.
     */
    public fun resolve(node: GroupNode): Any? {
        val resolved = lineBidiSet as LinkedHashMap<Any?, Any?>
        // containsKey is used instead of a null check, so a node that resolved to null is not
        // computed again.
        if (resolved.containsKey(node)) {
            return resolved[node]
        }
        val data = node.data
        val children = (lineBidis as LinkedHashMap<Any?, Any?>)[node] as List<GroupNode>? ?: emptyList()
        // Recursion goes as deep as the tree does; nodes with no recorded children resolve with an
        // empty group.
        for (child in children) {
            resolve(child)
        }
        val byKey = LinkedHashMap<Any?, Any?>()
        val resolvedChildren = ArrayList<GroupNode>()
        for (child in children) {
            if (resolved.containsKey(child)) {
                resolvedChildren.add(child)
            }
        }
        for (child in resolvedChildren) {
            // A child with a null key throws NullPointerException here.
            val key = child.key()!!
            var entry = byKey[key]
            if (entry == null) {
                entry = ArrayList<Any?>()
                byKey[key] = entry
            }
            val list = entry as MutableList<Any?>
            val value = resolved[child]
            list.add(value)
        }
        // Nodes whose data has no keys resolve to null.
        val firstKey = data.keys().firstOrNull()
        val result: Any?
        if (firstKey == null) {
            result = null
        } else {
            val entries = (lineEnds as InfoSource).entries
            val context = layout as InfoContext
            val builder = InfoBuilder(context, entries, byKey)
            val out = ArrayList<Any?>()
            // Only the first collected item is kept as the node's info.
            builder.collect(firstKey, 0, out)
            result = out.firstOrNull()
        }
        // The result is cached before returning, including null.
        val info = result as NodeInfo?
        resolved[node] = info
        return info
    }

    /**
     * Needs an instance from the seven-argument constructor; every provided value is checked with
     * checkNotNull, which throws NullPointerException on null.
     */
    public fun create(): com.stripe.android.networking.h_2 {
        val module = CoreModule.INSTANCE
        val application = lineEnds as Application
        val context = module.provideContext(application)
        ProvidedChecks.checkNotNull(context)
        val keyConfig = layout as KeyConfig
        val keySupplier: () -> String = module.provideKeySupplier(keyConfig)
        ProvidedChecks.checkNotNull(keySupplier)
        val networkConfig = (lineBidis as com.stripe.android.networking.d_2).a()
        ProvidedChecks.checkNotNull(networkConfig)
        // The work context and the logger are read from the providers again for the executor and
        // the client, rather than reused from earlier reads.
        val workContext = (lineBidiSet as ValueProvider<*>).get() as CoroutineContext
        val tags: Set<String> = module.provideTags()
        ProvidedChecks.checkNotNull(tags)
        // The analytics request factory receives its own context, key supplier and tags, provided
        // again from the same module.
        val factoryContext = module.provideContext(application)
        ProvidedChecks.checkNotNull(factoryContext)
        val factoryKeySupplier: () -> String = module.provideKeySupplier(keyConfig)
        ProvidedChecks.checkNotNull(factoryKeySupplier)
        val factoryTags: Set<String> = module.provideTags()
        ProvidedChecks.checkNotNull(factoryTags)
        val factory = PaymentAnalyticsRequestFactory(factoryContext, factoryKeySupplier, factoryTags)
        val logger = (buffer as ValueProvider<*>).get() as DiagnosticLogger
        val executorContext = (lineBidiSet as ValueProvider<*>).get() as CoroutineContext
        val executor = com.stripe.android.core.networking.p_2(logger, executorContext)
        val clientLogger = (buffer as ValueProvider<*>).get() as DiagnosticLogger
        return com.stripe.android.networking.h_2(
            context,
            keySupplier,
            networkConfig,
            workContext,
            tags,
            factory,
            executor,
            clientLogger
        )
    }
}
