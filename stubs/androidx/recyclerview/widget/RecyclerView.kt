// Stand-in for androidx.recyclerview.widget (RecyclerView, Adapter, ViewHolder, layout managers, decorations):
// a real ViewGroup that makes a holder for each of its adapter's items, binds it, and shows its view as a
// child, stacked in the layout manager's orientation; any change the adapter announces binds the items again.
package androidx.recyclerview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Shrunk name of [RecyclerView.OnChildAttachStateChangeListener]: c = attached, b = detached. */
interface z0_2 {
    fun c(view: View)
    fun b(view: View)
}

/** Shrunk name of [RecyclerView.LayoutParams]. */
open class y0_2 : ViewGroup.MarginLayoutParams {
    constructor(width: Int, height: Int) : super(width, height)
    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
    constructor(source: ViewGroup.LayoutParams) : super(source)
    constructor(source: ViewGroup.MarginLayoutParams) : super(source)
}

/** A list of views made and bound by an [Adapter]. */
open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** Holds one item's view. */
    abstract class ViewHolder(@JvmField val itemView: View) {
        internal var position = NO_POSITION
        internal var owner: RecyclerView? = null
        internal var type = INVALID_TYPE
        internal var id = NO_ID
        private var recyclable = true

        @Deprecated("Use bindingAdapterPosition") val adapterPosition: Int get() = position
        val bindingAdapterPosition: Int get() = position
        val absoluteAdapterPosition: Int get() = position
        val layoutPosition: Int get() = position
        val oldPosition: Int get() = NO_POSITION
        val itemViewType: Int get() = type
        val itemId: Long get() = id
        val bindingAdapter: Adapter<*>? get() = owner?.adapter

        fun setIsRecyclable(recyclable: Boolean) { this.recyclable = recyclable }
        fun isRecyclable() = recyclable

        override fun toString() = javaClass.simpleName + "{position=" + position + "}"
    }

    /** Told when an adapter's data changes. */
    abstract class AdapterDataObserver {
        open fun onChanged() {}
        open fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        open fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onItemRangeChanged(positionStart, itemCount)
        open fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        open fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        open fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    /** Makes and binds the views of a list's items. */
    abstract class Adapter<VH : ViewHolder> {
        private val observers = ArrayList<AdapterDataObserver>()
        private var stableIds = false

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        open fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) = onBindViewHolder(holder, position)
        abstract fun getItemCount(): Int
        /** The same count in the property form Kotlin callers read. */
        val itemCount: Int @JvmName("itemCountProperty") get() = getItemCount()
        open fun getItemViewType(position: Int): Int = 0
        open fun getItemId(position: Int): Long = NO_ID
        open fun setHasStableIds(hasStableIds: Boolean) { stableIds = hasStableIds }
        fun hasStableIds() = stableIds
        open fun onViewRecycled(holder: VH) {}
        open fun onViewAttachedToWindow(holder: VH) {}
        open fun onAttachedToRecyclerView(recyclerView: RecyclerView) {}
        open fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {}

        fun createViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, viewType).also { it.type = viewType }

        fun bindViewHolder(holder: VH, position: Int) {
            holder.position = position
            if (stableIds) holder.id = getItemId(position)
            onBindViewHolder(holder, position, ArrayList())
        }

        fun registerAdapterDataObserver(observer: AdapterDataObserver) { if (!observers.contains(observer)) observers.add(observer) }
        fun unregisterAdapterDataObserver(observer: AdapterDataObserver) { observers.remove(observer) }
        fun hasObservers() = observers.isNotEmpty()

        fun notifyDataSetChanged() = observers.toList().forEach { it.onChanged() }
        fun notifyItemChanged(position: Int) = observers.toList().forEach { it.onItemRangeChanged(position, 1) }
        fun notifyItemChanged(position: Int, payload: Any?) = observers.toList().forEach { it.onItemRangeChanged(position, 1, payload) }
        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) = observers.toList().forEach { it.onItemRangeChanged(positionStart, itemCount) }
        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = observers.toList().forEach { it.onItemRangeChanged(positionStart, itemCount, payload) }
    }

    /** Places the item views. */
    abstract class LayoutManager {
        internal var recycler: RecyclerView? = null
        open val orientationValue: Int get() = VERTICAL

        open fun scrollToPosition(position: Int) {}
        open fun getChildCount(): Int = recycler?.childCount ?: 0
        open fun getChildAt(index: Int): View? = recycler?.getChildAt(index)
        open fun getItemCount(): Int = recycler?.adapter?.getItemCount() ?: 0
        open fun getPosition(view: View): Int = recycler?.getChildAdapterPosition(view) ?: NO_POSITION
        open fun onSaveInstanceState(): android.os.Parcelable? = null
        open fun onRestoreInstanceState(state: android.os.Parcelable?) {}
        open fun smoothScrollToPosition(recyclerView: RecyclerView, state: State?, position: Int) {}
        var isAutoMeasureEnabled = true
        var isItemPrefetchEnabled = true
    }

    /** Decorates item views (offsets, dividers). */
    abstract class ItemDecoration {
        open fun onDraw(c: Canvas, parent: RecyclerView, state: State) {}
        open fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {}
    }

    /** Told of scrolls. */
    abstract class OnScrollListener {
        open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

    /** Told of touches on the list. */
    interface OnItemTouchListener {
        fun onTouchEvent(rv: RecyclerView, e: android.view.MotionEvent)
    }

    /** Told when item views are attached or detached. */
    interface OnChildAttachStateChangeListener : z0_2 {
        fun onChildViewAttachedToWindow(view: View)
        fun onChildViewDetachedFromWindow(view: View)
        override fun c(view: View) = onChildViewAttachedToWindow(view)
        override fun b(view: View) = onChildViewDetachedFromWindow(view)
    }

    /** The list's state during a layout. */
    open class State {
        var itemCount = 0
            internal set
        fun isPreLayout() = false
    }

    /** Animates item changes (not here: nothing is drawn). */
    abstract class ItemAnimator {
        var addDuration = 120L
        var removeDuration = 120L
        var moveDuration = 250L
        var changeDuration = 250L
    }

    /** Layout params of an item view. */
    open class LayoutParams : y0_2 {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
    }

    /** Recycled holders by type. */
    open class RecycledViewPool {
        fun setMaxRecycledViews(viewType: Int, max: Int) {}
        fun clear() {}
    }

    private var adapterValue: Adapter<*>? = null
    private var layoutManagerValue: LayoutManager? = null

    var adapter: Adapter<*>?
        @JvmName("adapterProperty") get() = adapterValue
        @JvmName("adapterProperty") set(value) = setAdapter(value)

    fun getAdapter(): Adapter<*>? = adapterValue

    open fun setAdapter(value: Adapter<*>?) {
        adapterValue?.let { it.unregisterAdapterDataObserver(observer); it.onDetachedFromRecyclerView(this) }
        adapterValue = value
        value?.registerAdapterDataObserver(observer)
        value?.onAttachedToRecyclerView(this)
        rebind()
    }

    var layoutManager: LayoutManager?
        @JvmName("layoutManagerProperty") get() = layoutManagerValue
        @JvmName("layoutManagerProperty") set(value) = setLayoutManager(value)

    fun getLayoutManager(): LayoutManager? = layoutManagerValue

    open fun setLayoutManager(value: LayoutManager?) {
        layoutManagerValue = value
        value?.recycler = this
        orientation = value?.orientationValue ?: VERTICAL
    }

    var itemAnimator: ItemAnimator? = DefaultItemAnimator()
    var recycledViewPool = RecycledViewPool()
    private val decorations = ArrayList<ItemDecoration>()
    private val scrollListeners = ArrayList<OnScrollListener>()
    internal var holders = ArrayList<ViewHolder>()
    private var binding = false
    private var again = false
    private var fixedSize = false

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = rebind()
    }

    /** Makes and binds a holder for every item, replacing the item views. */
    @Suppress("UNCHECKED_CAST")
    private fun rebind() {
        if (binding) { again = true; return }
        binding = true
        try {
            do {
                again = false
                val a = adapter as Adapter<ViewHolder>?
                for (h in holders) {
                    h.owner = null
                    attachListeners.toList().forEach { it.b(h.itemView) }
                    a?.onViewRecycled(h)
                }
                holders = ArrayList()
                removeAllViews()
                if (a == null) break
                val count = a.getItemCount()
                for (i in 0 until count) {
                    val holder = a.createViewHolder(this, a.getItemViewType(i))
                    holder.owner = this
                    a.bindViewHolder(holder, i)
                    holders.add(holder)
                    (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
                    addView(holder.itemView)
                    attachListeners.toList().forEach { it.c(holder.itemView) }
                    a.onViewAttachedToWindow(holder)
                }
            } while (again)
        } finally {
            binding = false
        }
    }

    fun setHasFixedSize(hasFixedSize: Boolean) { fixedSize = hasFixedSize }
    fun hasFixedSize() = fixedSize

    fun swapAdapter(adapter: Adapter<*>?, removeAndRecycleExistingViews: Boolean) { this.adapter = adapter }

    fun addItemDecoration(decor: ItemDecoration) { decorations.add(decor) }
    fun addItemDecoration(decor: ItemDecoration, index: Int) { decorations.add(if (index < 0) decorations.size else index, decor) }
    fun removeItemDecoration(decor: ItemDecoration) { decorations.remove(decor) }
    val itemDecorationCount: Int get() = decorations.size
    fun getItemDecorationAt(index: Int) = decorations[index]

    fun addOnScrollListener(listener: OnScrollListener) { scrollListeners.add(listener) }
    fun removeOnScrollListener(listener: OnScrollListener) { scrollListeners.remove(listener) }
    fun clearOnScrollListeners() = scrollListeners.clear()
    fun addOnItemTouchListener(listener: OnItemTouchListener) {}
    fun removeOnItemTouchListener(listener: OnItemTouchListener) {}
    private val attachListeners = ArrayList<z0_2>()
    fun addOnChildAttachStateChangeListener(listener: z0_2) { attachListeners.add(listener) }
    fun removeOnChildAttachStateChangeListener(listener: z0_2) { attachListeners.remove(listener) }

    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPosition(position)
        holders.getOrNull(position)?.itemView?.let { v -> scrollListeners.toList().forEach { it.onScrolled(this, 0, v.top) } }
    }

    fun smoothScrollToPosition(position: Int) = scrollToPosition(position)

    fun getChildAdapterPosition(child: View): Int = holders.indexOfFirst { it.itemView === child }
    fun getChildLayoutPosition(child: View): Int = getChildAdapterPosition(child)
    fun getChildViewHolder(child: View): ViewHolder? = holders.firstOrNull { it.itemView === child }
    fun findContainingViewHolder(view: View): ViewHolder? {
        var v: View? = view
        while (v != null && v.parent !== this) v = v.parent as? View
        return v?.let { getChildViewHolder(it) }
    }
    fun findViewHolderForAdapterPosition(position: Int): ViewHolder? = holders.getOrNull(position)
    fun findViewHolderForLayoutPosition(position: Int): ViewHolder? = holders.getOrNull(position)
    fun findViewHolderForItemId(id: Long): ViewHolder? = holders.firstOrNull { it.itemId == id }

    val scrollState: Int get() = SCROLL_STATE_IDLE
    fun stopScroll() {}
    fun invalidateItemDecorations() {}
    fun setItemViewCacheSize(size: Int) {}

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val NO_POSITION = -1
        const val NO_ID = -1L
        const val INVALID_TYPE = -1
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}

/** Places items in one row or column. */
open class LinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    var reverseLayout: Boolean = false
) : RecyclerView.LayoutManager() {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this(context)

    var orientation: Int = orientation
        set(value) { field = value; recycler?.orientation = value }

    override val orientationValue: Int get() = orientation
    var stackFromEnd = false
    var initialPrefetchItemCount = 2

    fun findFirstVisibleItemPosition(): Int = if (getItemCount() > 0) 0 else RecyclerView.NO_POSITION
    fun findLastVisibleItemPosition(): Int = getItemCount() - 1

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}

/** Places items in a grid of [spanCount] columns (stacked here: nothing is drawn). */
open class GridLayoutManager @JvmOverloads constructor(
    context: Context?,
    var spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /** How many spans each item takes. */
    abstract class SpanSizeLookup {
        abstract fun getSpanSize(position: Int): Int
        open fun getSpanIndex(position: Int, spanCount: Int): Int = position % spanCount
        open fun getSpanGroupIndex(adapterPosition: Int, spanCount: Int): Int = adapterPosition / spanCount
        var isSpanIndexCacheEnabled = false
    }

    /** Each item takes one span. */
    class DefaultSpanSizeLookup : SpanSizeLookup() {
        override fun getSpanSize(position: Int) = 1
    }

    var spanSizeLookup: SpanSizeLookup = DefaultSpanSizeLookup()
}

/** A divider between items. */
open class DividerItemDecoration(context: Context, var orientation: Int) : RecyclerView.ItemDecoration() {
    var drawable: android.graphics.drawable.Drawable? = null
        private set

    fun setDrawable(drawable: android.graphics.drawable.Drawable) { this.drawable = drawable }

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL
    }
}

/** The usual item animator. */
open class DefaultItemAnimator : SimpleItemAnimator()

/** An animator that can skip change animations. */
abstract class SimpleItemAnimator : RecyclerView.ItemAnimator() {
    var supportsChangeAnimations = true
}
