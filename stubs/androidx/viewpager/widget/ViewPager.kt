// Stand-in for androidx.viewpager.widget (ViewPager, PagerAdapter): a real ViewGroup that shows its adapter's
// current page as its child; moving to a page swaps the page in and tells the page-change listeners.
// Shrunk names: PagerAdapter.l = notifyDataSetChanged, ViewPager.j_2 = the page-change listener, b(listener) = addOnPageChangeListener.
package androidx.viewpager.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Makes the pages of a [ViewPager]. */
abstract class PagerAdapter {
    /** The observer of the [ViewPager] the adapter is set on, told first of a change. */
    @JvmField var mViewPagerObserver: DataSetObserver? = null
    /** The other observers. */
    @JvmField val mObservable = android.database.DataSetObservable()

    abstract fun getCount(): Int
    abstract fun isViewFromObject(view: View, obj: Any): Boolean

    open fun instantiateItem(container: ViewGroup, position: Int): Any =
        throw UnsupportedOperationException("Required method instantiateItem was not overridden")

    open fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let { container.removeView(it) }
    }

    open fun startUpdate(container: ViewGroup) {}
    open fun finishUpdate(container: ViewGroup) {}
    open fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {}
    open fun getPageTitle(position: Int): CharSequence? = null
    open fun getItemPosition(obj: Any): Int = POSITION_UNCHANGED

    open fun notifyDataSetChanged() {
        mViewPagerObserver?.onChanged()
        mObservable.notifyChanged()
    }

    companion object {
        const val POSITION_UNCHANGED = -1
    }
}

/** Shows one page of a [PagerAdapter] at a time. */
open class ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Told of page changes. */
    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }

    /** Shrunk name of the page-change listener. */
    interface j_2 : OnPageChangeListener

    /** Told when the adapter changes. */
    fun interface OnAdapterChangeListener {
        fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?)
    }

    private val listeners = ArrayList<OnPageChangeListener>()
    private val adapterListeners = ArrayList<OnAdapterChangeListener>()
    private var current = 0
    private var page: Any? = null
    private var pagePosition = -1
    private val observer = object : DataSetObserver() {
        override fun onChanged() = refresh(force = true)
    }

    var offscreenPageLimit = 1

    private var adapterValue: PagerAdapter? = null

    var adapter: PagerAdapter?
        @JvmName("adapterProperty") get() = adapterValue
        @JvmName("adapterProperty") set(value) = setAdapter(value)

    fun getAdapter(): PagerAdapter? = adapterValue

    open fun setAdapter(value: PagerAdapter?) {
        val old = adapterValue
        old?.mViewPagerObserver = null
        dropPage()
        adapterValue = value
        current = 0
        value?.mViewPagerObserver = observer
        refresh(force = true)
        adapterListeners.toList().forEach { it.onAdapterChanged(this, old, value) }
    }

    var currentItem: Int
        @JvmName("currentItemProperty") get() = current
        @JvmName("currentItemProperty") set(value) = setCurrentItem(value, true)

    fun getCurrentItem(): Int = current
    fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapterValue?.getCount() ?: return
        val target = item.coerceIn(0, (count - 1).coerceAtLeast(0))
        val changed = target != current
        current = target
        refresh(force = false)
        if (changed) {
            listeners.toList().forEach { it.onPageSelected(target) }
            listeners.toList().forEach { it.onPageScrolled(target, 0f, 0) }
            listeners.toList().forEach { it.onPageScrollStateChanged(SCROLL_STATE_IDLE) }
        }
    }

    private fun dropPage() {
        val a = adapterValue ?: return
        val p = page ?: return
        a.startUpdate(this)
        a.destroyItem(this, pagePosition, p)
        a.finishUpdate(this)
        page = null
        pagePosition = -1
    }

    private fun refresh(force: Boolean) {
        val a = adapterValue ?: return
        val count = a.getCount()
        if (count == 0) { dropPage(); return }
        if (current >= count) current = count - 1
        val p = page
        if (!force && p != null && pagePosition == current) return
        if (force && p != null && pagePosition == current && a.getItemPosition(p) == PagerAdapter.POSITION_UNCHANGED) return
        dropPage()
        a.startUpdate(this)
        val made = a.instantiateItem(this, current)
        page = made
        pagePosition = current
        a.setPrimaryItem(this, current, made)
        a.finishUpdate(this)
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) { listeners.add(listener) }
    fun clearOnPageChangeListeners() = listeners.clear()
    @Deprecated("Use addOnPageChangeListener") fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        listeners.clear(); listener?.let { listeners.add(it) }
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}
