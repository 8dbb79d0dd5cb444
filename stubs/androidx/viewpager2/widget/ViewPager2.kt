// Stand-in for androidx.viewpager2.widget.ViewPager2: a real ViewGroup showing the current item of a
// RecyclerView adapter, telling its callbacks when the page changes.
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Pages made by a RecyclerView adapter, one shown at a time. */
open class ViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Told of page changes. */
    abstract class OnPageChangeCallback {
        open fun onPageSelected(position: Int) {}
        open fun onPageScrollStateChanged(state: Int) {}
    }

    private val callbacks = ArrayList<OnPageChangeCallback>()
    private var holder: RecyclerView.ViewHolder? = null
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = show()
    }

    var isUserInputEnabled = true

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field?.unregisterAdapterDataObserver(observer)
            field = value
            value?.registerAdapterDataObserver(observer)
            currentItemValue = 0
            show()
        }

    private var currentItemValue = 0

    var currentItem: Int
        get() = currentItemValue
        set(value) = setCurrentItem(value, true)

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.getItemCount() ?: return
        val target = item.coerceIn(0, (count - 1).coerceAtLeast(0))
        if (target == currentItemValue && holder != null) return
        currentItemValue = target
        show()
        callbacks.toList().forEach { it.onPageSelected(target) }
        callbacks.toList().forEach { it.onPageScrollStateChanged(SCROLL_STATE_IDLE) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun show() {
        removeAllViews()
        holder = null
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return
        if (a.getItemCount() == 0) return
        if (currentItemValue >= a.getItemCount()) currentItemValue = a.getItemCount() - 1
        val h = a.createViewHolder(this, a.getItemViewType(currentItemValue))
        a.bindViewHolder(h, currentItemValue)
        holder = h
        addView(h.itemView)
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
    }
}
