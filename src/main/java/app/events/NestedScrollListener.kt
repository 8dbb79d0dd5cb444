package app.events

import androidx.core.widget.NestedScrollView

/** Hears a nested scroll view scroll to [scrollY]. */
interface NestedScrollListener {
    fun onScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int)
}
