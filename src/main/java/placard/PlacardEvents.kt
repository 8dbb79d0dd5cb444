package placard

import androidx.core.widget.NestedScrollView

/** Receives the vertical scroll of a placard's scroll view; the plain scroll callback hands on to it. */
interface PlacardEvents : NestedScrollView.OnScrollChangeListener {
    fun onNestedScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onNestedScrollChanged(v, scrollY)
    }
}
