// Stand-in for androidx.constraintlayout.widget (ConstraintLayout, ConstraintSet, Guideline, Group, Barrier): a
// real ViewGroup so layouts inflate; it reads the side-to-side constraints and biases from the layout (or a
// ConstraintSet) and places its children by them (no chains, barriers or ratios); a child with no constraint is
// placed as in a FrameLayout.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A layout of constrained children; a child's unconstrained axis is laid out as in a frame. */
open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Layout params with constraints. */
    open class LayoutParams : FrameLayout.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) { readConstraints(c, attrs) }
        constructor(source: ViewGroup.LayoutParams) : super(source) {
            if (source is LayoutParams) {
                topToTop = source.topToTop; topToBottom = source.topToBottom
                bottomToBottom = source.bottomToBottom; bottomToTop = source.bottomToTop
                startToStart = source.startToStart; startToEnd = source.startToEnd
                endToEnd = source.endToEnd; endToStart = source.endToStart
                horizontalBias = source.horizontalBias; verticalBias = source.verticalBias
                dimensionRatio = source.dimensionRatio; matchConstraintPercentWidth = source.matchConstraintPercentWidth
            }
        }

        @JvmField var topToTop = UNSET
        @JvmField var topToBottom = UNSET
        @JvmField var bottomToBottom = UNSET
        @JvmField var bottomToTop = UNSET
        @JvmField var startToStart = UNSET
        @JvmField var startToEnd = UNSET
        @JvmField var endToEnd = UNSET
        @JvmField var endToStart = UNSET
        @JvmField var horizontalBias = 0.5f
        @JvmField var verticalBias = 0.5f
        @JvmField var dimensionRatio: String? = null
        @JvmField var matchConstraintPercentWidth = 1f

        internal val hasHorizontal get() = startToStart != UNSET || startToEnd != UNSET || endToEnd != UNSET || endToStart != UNSET
        internal val hasVertical get() = topToTop != UNSET || topToBottom != UNSET || bottomToBottom != UNSET || bottomToTop != UNSET

        /** Reads the app-namespace constraint attributes (declared in the app's values) from [attrs]. */
        private fun readConstraints(c: Context, attrs: AttributeSet?) {
            if (attrs == null) return
            val ids = attrIds ?: ATTRS.map { c.resources.getIdentifier(it, "attr", c.packageName) }.also { attrIds = it }
            val present = ids.indices.filter { ids[it] != 0 }.sortedBy { ids[it] }
            if (present.isEmpty()) return
            val a = c.obtainStyledAttributes(attrs, present.map { ids[it] }.toIntArray())
            try {
                present.forEachIndexed { index, which ->
                    if (!a.hasValue(index)) return@forEachIndexed
                    val name = ATTRS[which]
                    if (name.endsWith("_bias")) {
                        val bias = a.getFloat(index, 0.5f)
                        if (name.contains("Horizontal")) horizontalBias = bias else verticalBias = bias
                        return@forEachIndexed
                    }
                    // A sibling's id, or "parent" (0).
                    val target = a.getResourceId(index, 0).takeIf { it != 0 } ?: a.getInt(index, PARENT_ID)
                    when (name) {
                        "layout_constraintTop_toTopOf" -> topToTop = target
                        "layout_constraintTop_toBottomOf" -> topToBottom = target
                        "layout_constraintBottom_toBottomOf" -> bottomToBottom = target
                        "layout_constraintBottom_toTopOf" -> bottomToTop = target
                        "layout_constraintStart_toStartOf", "layout_constraintLeft_toLeftOf" -> startToStart = target
                        "layout_constraintStart_toEndOf" -> startToEnd = target
                        "layout_constraintEnd_toEndOf", "layout_constraintRight_toRightOf" -> endToEnd = target
                        "layout_constraintEnd_toStartOf" -> endToStart = target
                    }
                }
            } finally {
                a.recycle()
            }
        }

        companion object {
            const val UNSET = -1
            const val PARENT_ID = 0
            private val ATTRS = listOf(
                "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf",
                "layout_constraintStart_toStartOf", "layout_constraintStart_toEndOf",
                "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf",
                "layout_constraintLeft_toLeftOf", "layout_constraintRight_toRightOf",
                "layout_constraintHorizontal_bias", "layout_constraintVertical_bias"
            )
            /** The app's ids of [ATTRS] (0: not declared). */
            private var attrIds: List<Int>? = null
        }
    }

    // The children's places found by the last measure: left, top, right, bottom for each child.
    private var places = IntArray(0)
    private var placed = false

    private fun constrained() = (0 until childCount).any {
        (getChildAt(it).layoutParams as? LayoutParams)?.let { lp -> lp.hasHorizontal || lp.hasVertical } == true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        placed = false
        if (!constrained()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val n = childCount
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val offerW = MeasureSpec.getSize(widthMeasureSpec)
        val offerH = MeasureSpec.getSize(heightMeasureSpec)
        val availW = if (widthMode == MeasureSpec.UNSPECIFIED) -1 else (offerW - paddingLeft - paddingRight).coerceAtLeast(0)
        val availH = if (heightMode == MeasureSpec.UNSPECIFIED) -1 else (offerH - paddingTop - paddingBottom).coerceAtLeast(0)

        // 1. Each child at its own size.
        for (i in 0 until n) {
            val c = getChildAt(i)
            if (c.visibility == GONE) continue
            val lp = c.layoutParams as FrameLayout.LayoutParams
            c.measure(childSpec(lp.width, availW, lp.leftMargin + lp.rightMargin),
                childSpec(lp.height, availH, lp.topMargin + lp.bottomMargin))
        }

        // 2. Across: the width (wrapped to the children unless fixed), then each child's left and right.
        val horizontal = Axis(true)
        val width = extent(widthMode, offerW, horizontal, paddingRight, suggestedMinimumWidth)
        horizontal.solve(width)
        // Children whose width the constraints set are measured again at it.
        for (i in 0 until n) {
            val c = getChildAt(i)
            if (c.visibility == GONE) continue
            val w = horizontal.end[i] - horizontal.start[i]
            if (w != c.measuredWidth) {
                val lp = c.layoutParams as FrameLayout.LayoutParams
                c.measure(MeasureSpec.makeMeasureSpec(w.coerceAtLeast(0), MeasureSpec.EXACTLY),
                    childSpec(lp.height, availH, lp.topMargin + lp.bottomMargin))
            }
        }

        // 3. Down: the height (wrap_content: the lowest child's bottom), then each child's top and bottom.
        val vertical = Axis(false)
        val height = extent(heightMode, offerH, vertical, paddingBottom, suggestedMinimumHeight)
        vertical.solve(height)
        for (i in 0 until n) {
            val c = getChildAt(i)
            if (c.visibility == GONE) continue
            val h = vertical.end[i] - vertical.start[i]
            if (h != c.measuredHeight) {
                c.measure(MeasureSpec.makeMeasureSpec(c.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h.coerceAtLeast(0), MeasureSpec.EXACTLY))
            }
        }

        places = IntArray(n * 4)
        for (i in 0 until n) {
            places[i * 4] = horizontal.start[i]; places[i * 4 + 1] = vertical.start[i]
            places[i * 4 + 2] = horizontal.end[i]; places[i * 4 + 3] = vertical.end[i]
        }
        placed = true
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!placed || places.size != childCount * 4) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c.visibility == GONE) continue
            val l = places[i * 4]; val t = places[i * 4 + 1]
            c.layout(l, t, l + c.measuredWidth, t + c.measuredHeight)
        }
    }

    /** The size along [axis]: the offer when exact, else the children's extent (within the offer when at most). */
    private fun extent(mode: Int, offer: Int, axis: Axis, paddingEnd: Int, minimum: Int): Int {
        if (mode == MeasureSpec.EXACTLY) return offer
        val wrapped = maxOf(axis.solve(-1) + paddingEnd, minimum)
        return if (mode == MeasureSpec.AT_MOST) minOf(wrapped, offer) else wrapped
    }

    /** The spec a child is first measured with: its own size, the room offered, or as much as it likes. */
    private fun childSpec(size: Int, avail: Int, margins: Int): Int = when {
        size > 0 -> MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        size == ViewGroup.LayoutParams.MATCH_PARENT && avail >= 0 -> MeasureSpec.makeMeasureSpec((avail - margins).coerceAtLeast(0), MeasureSpec.EXACTLY)
        avail >= 0 -> MeasureSpec.makeMeasureSpec((avail - margins).coerceAtLeast(0), MeasureSpec.AT_MOST)
        else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    }

    /**
     * The children's places along one axis: each child's start and end side is tied to the parent's or a
     * sibling's side; the sides are resolved over and over till every child is placed (a child tied to one
     * not yet placed waits; what is left at the end is placed with those ties dropped).
     */
    private inner class Axis(val across: Boolean) {
        val start = IntArray(childCount)
        val end = IntArray(childCount)

        /** Places the children in a parent of [size] (-1: the size is not known, ties to the far side are
         *  dropped); returns the far edge of the children (with their margins). */
        fun solve(size: Int): Int {
            val n = childCount
            val done = BooleanArray(n)
            var left = n
            var force = false
            while (left > 0) {
                var progress = false
                for (i in 0 until n) {
                    if (done[i]) continue
                    if (place(i, size, done, force)) { done[i] = true; left--; progress = true }
                }
                if (!progress) force = true
            }
            var far = if (across) paddingLeft else paddingTop
            for (i in 0 until n) {
                val c = getChildAt(i)
                if (c.visibility == GONE) continue
                val lp = c.layoutParams as FrameLayout.LayoutParams
                far = maxOf(far, end[i] + if (across) lp.rightMargin else lp.bottomMargin)
            }
            return far
        }

        private fun place(i: Int, size: Int, done: BooleanArray, force: Boolean): Boolean {
            val c = getChildAt(i)
            val lp = c.layoutParams as FrameLayout.LayoutParams
            val clp = lp as? LayoutParams
            val gone = c.visibility == GONE
            val padStart = if (across) paddingLeft else paddingTop
            val padEnd = if (across) paddingRight else paddingBottom
            val marginStart = if (gone) 0 else if (across) lp.leftMargin else lp.topMargin
            val marginEnd = if (gone) 0 else if (across) lp.rightMargin else lp.bottomMargin
            val own = if (gone) 0 else if (across) c.measuredWidth else c.measuredHeight
            val lpSize = if (across) lp.width else lp.height
            val parentEnd = if (size >= 0) size - padEnd else null

            // Where a tie to [target]'s start (or end) side points; null: no tie; WAIT: the target is not placed yet.
            fun anchor(target: Int, toEnd: Boolean): Int? {
                if (clp == null || target == LayoutParams.UNSET) return null
                if (target == LayoutParams.PARENT_ID || target == id) return if (toEnd) parentEnd else padStart
                val j = (0 until childCount).firstOrNull { getChildAt(it).id == target } ?: return null
                if (!done[j]) return if (force) null else WAIT
                return if (toEnd) end[j] else start[j]
            }
            val a1 = if (across) anchor(clp?.startToStart ?: -1, false) ?: anchor(clp?.startToEnd ?: -1, true)
                else anchor(clp?.topToTop ?: -1, false) ?: anchor(clp?.topToBottom ?: -1, true)
            val a2 = if (across) anchor(clp?.endToEnd ?: -1, true) ?: anchor(clp?.endToStart ?: -1, false)
                else anchor(clp?.bottomToBottom ?: -1, true) ?: anchor(clp?.bottomToTop ?: -1, false)
            if (a1 == WAIT || a2 == WAIT) return false

            val s: Int
            val e: Int
            if (a1 != null && a2 != null) {
                val from = a1 + marginStart
                val to = a2 - marginEnd
                if (lpSize == 0 || lpSize == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // 0dp: fills between its ties.
                    s = from; e = maxOf(from, to)
                } else {
                    val bias = if (across) clp!!.horizontalBias else clp!!.verticalBias
                    s = from + ((to - from - own) * bias).toInt(); e = s + own
                }
            } else if (a1 != null) {
                s = a1 + marginStart; e = s + own
            } else if (a2 != null) {
                e = a2 - marginEnd; s = e - own
            } else if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && parentEnd != null) {
                s = padStart + marginStart; e = maxOf(s, parentEnd - marginEnd)
            } else {
                // No tie on this axis: as in a frame (its gravity, else the start).
                val g = if (lp.gravity == -1) Gravity.TOP or Gravity.START else lp.gravity
                val where = if (across) Gravity.getAbsoluteGravity(g, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
                    else g and Gravity.VERTICAL_GRAVITY_MASK
                s = when {
                    parentEnd == null -> padStart + marginStart
                    where == Gravity.CENTER_HORIZONTAL || where == Gravity.CENTER_VERTICAL ->
                        padStart + (parentEnd - padStart - own) / 2 + marginStart - marginEnd
                    where == Gravity.RIGHT || where == Gravity.BOTTOM -> parentEnd - marginEnd - own
                    else -> padStart + marginStart
                }
                e = s + own
            }
            start[i] = s; end[i] = e
            return true
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(lp)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    private companion object {
        const val WAIT = Int.MIN_VALUE
    }
}

/** A set of constraints, copied from a layout and applied back to it. */
open class ConstraintSet {
    private val connections = LinkedHashMap<Int, MutableMap<Int, Pair<Int, Int>>>()

    fun clone(layout: ConstraintLayout) {
        connections.clear()
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            val lp = child.layoutParams as? ConstraintLayout.LayoutParams ?: continue
            val m = connections.getOrPut(child.id) { LinkedHashMap() }
            if (lp.topToTop != -1) m[TOP] = lp.topToTop to TOP
            if (lp.topToBottom != -1) m[TOP] = lp.topToBottom to BOTTOM
            if (lp.bottomToBottom != -1) m[BOTTOM] = lp.bottomToBottom to BOTTOM
            if (lp.bottomToTop != -1) m[BOTTOM] = lp.bottomToTop to TOP
            if (lp.startToStart != -1) m[START] = lp.startToStart to START
            if (lp.startToEnd != -1) m[START] = lp.startToEnd to END
            if (lp.endToEnd != -1) m[END] = lp.endToEnd to END
            if (lp.endToStart != -1) m[END] = lp.endToStart to START
        }
    }

    fun connect(startID: Int, startSide: Int, endID: Int, endSide: Int) {
        connections.getOrPut(startID) { LinkedHashMap() }[startSide] = endID to endSide
    }

    fun connect(startID: Int, startSide: Int, endID: Int, endSide: Int, margin: Int) = connect(startID, startSide, endID, endSide)

    /** Writes the constraints into the children's layout params. */
    fun applyTo(layout: ConstraintLayout) {
        for ((id, m) in connections) {
            val child = layout.findViewById<View>(id) ?: continue
            val lp = child.layoutParams as? ConstraintLayout.LayoutParams ?: continue
            lp.topToTop = -1; lp.topToBottom = -1; lp.bottomToBottom = -1; lp.bottomToTop = -1
            lp.startToStart = -1; lp.startToEnd = -1; lp.endToEnd = -1; lp.endToStart = -1
            for ((side, target) in m) {
                val (to, toSide) = target
                when (side) {
                    TOP -> if (toSide == TOP) lp.topToTop = to else lp.topToBottom = to
                    BOTTOM -> if (toSide == BOTTOM) lp.bottomToBottom = to else lp.bottomToTop = to
                    START, LEFT -> if (toSide == START || toSide == LEFT) lp.startToStart = to else lp.startToEnd = to
                    END, RIGHT -> if (toSide == END || toSide == RIGHT) lp.endToEnd = to else lp.endToStart = to
                }
            }
            child.layoutParams = lp
        }
    }

    companion object {
        const val PARENT_ID = 0
        const val LEFT = 1
        const val RIGHT = 2
        const val TOP = 3
        const val BOTTOM = 4
        const val BASELINE = 5
        const val START = 6
        const val END = 7
        const val WRAP_CONTENT = -2
    }
}

/** A helper view that is never shown. */
open class ConstraintHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init { super.setVisibility(GONE) }
    var referencedIds: IntArray = IntArray(0)
}

/** A group of views shown or hidden together. */
open class Group @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintHelper(context, attrs) {
    override fun setVisibility(visibility: Int) {
        val parent = parent as? ViewGroup ?: return
        for (id in referencedIds) parent.findViewById<View>(id)?.visibility = visibility
    }
}

