// Stand-in for androidx.core.widget.NestedScrollView: a vertical ScrollView (a real view, so layouts inflate).
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A vertical scroll view that can sit inside another. */
open class NestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    /** Told of each scroll. */
    fun interface OnScrollChangeListener {
        fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    private var scrollListener: OnScrollChangeListener? = null

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) { scrollListener = listener }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    fun smoothScrollTo(x: Int, y: Int, duration: Int) = smoothScrollTo(x, y)
}
