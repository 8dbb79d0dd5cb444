package app.events

import androidx.core.widget.NestedScrollView

/** Told when a nested scroll view scrolls, with its new vertical offset. */
interface NestedScrollListener {
    fun onScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int)
}
