// Stand-in for androidx.constraintlayout.widget (ConstraintLayout, ConstraintSet, Guideline, Group, Barrier): a
// real ViewGroup so layouts inflate; constraints are kept but children are laid out as in a FrameLayout.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A layout of constrained children (laid out as a frame here: nothing is drawn). */
open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Layout params with constraints. */
    open class LayoutParams : FrameLayout.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)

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

        companion object {
            const val UNSET = -1
            const val PARENT_ID = 0
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(lp)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams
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

