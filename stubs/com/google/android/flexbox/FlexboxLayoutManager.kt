// Stand-in for Google's Flexbox layout manager: places a RecyclerView's items in wrapping rows. The
// RecyclerView stand-in measures nothing, so the items join the list in order; direction, wrapping,
// justification and alignment are kept as set.
package com.google.android.flexbox

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Main-axis directions (the published values). */
object FlexDirection {
    const val ROW = 0
    const val ROW_REVERSE = 1
    const val COLUMN = 2
    const val COLUMN_REVERSE = 3
}

/** Whether lines wrap (the published values). */
object FlexWrap {
    const val NOWRAP = 0
    const val WRAP = 1
    const val WRAP_REVERSE = 2
}

/** Main-axis justification (the published values). */
object JustifyContent {
    const val FLEX_START = 0
    const val FLEX_END = 1
    const val CENTER = 2
    const val SPACE_BETWEEN = 3
    const val SPACE_AROUND = 4
    const val SPACE_EVENLY = 5
}

/** Cross-axis alignment (the published values). */
object AlignItems {
    const val FLEX_START = 0
    const val FLEX_END = 1
    const val CENTER = 2
    const val BASELINE = 3
    const val STRETCH = 4
}

/** Lays out items in flexbox rows. */
open class FlexboxLayoutManager @JvmOverloads constructor(
    context: Context?,
    flexDirection: Int = FlexDirection.ROW,
    flexWrap: Int = FlexWrap.WRAP,
) : RecyclerView.LayoutManager() {
    var flexDirection: Int = flexDirection
    var flexWrap: Int = flexWrap
    var justifyContent: Int = JustifyContent.FLEX_START
    var alignItems: Int = AlignItems.FLEX_START

    override val orientationValue: Int
        get() = if (flexDirection == FlexDirection.COLUMN || flexDirection == FlexDirection.COLUMN_REVERSE) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL

    /** Layout params of a flex item. */
    open class LayoutParams : RecyclerView.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        var flexGrow = 0f
        var flexShrink = 1f
        var flexBasisPercent = -1f
        var alignSelf = -1
        var isWrapBefore = false
    }
}
