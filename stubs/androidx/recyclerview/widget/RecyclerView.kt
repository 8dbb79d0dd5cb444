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
        val layoutPosition: Int get() = position
        val itemViewType: Int get() = type
        val itemId: Long get() = id

        fun isRecyclable() = recyclable

        override fun toString() = javaClass.simpleName + "{position=" + position + "}"
    }

    /** Told when an adapter's data changes. */
    abstract class AdapterDataObserver {
        open fun onChanged() {}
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

    /** The list's state during a layout. */
    open class State {
        var itemCount = 0
            internal set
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
    internal var holders = ArrayList<ViewHolder>()
    private var binding = false
    private var again = false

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

    fun addItemDecoration(decor: ItemDecoration) { decorations.add(decor) }
    fun addItemDecoration(decor: ItemDecoration, index: Int) { decorations.add(if (index < 0) decorations.size else index, decor) }
    private val attachListeners = ArrayList<z0_2>()
    fun addOnChildAttachStateChangeListener(listener: z0_2) { attachListeners.add(listener) }
    fun removeOnChildAttachStateChangeListener(listener: z0_2) { attachListeners.remove(listener) }

    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPosition(position)
    }

    fun smoothScrollToPosition(position: Int) = scrollToPosition(position)

    fun getChildAdapterPosition(child: View): Int = holders.indexOfFirst { it.itemView === child }
    fun getChildViewHolder(child: View): ViewHolder? = holders.firstOrNull { it.itemView === child }

    val scrollState: Int get() = SCROLL_STATE_IDLE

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
    var initialPrefetchItemCount = 2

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
    }

    /** Each item takes one span. */
    class DefaultSpanSizeLookup : SpanSizeLookup() {
        override fun getSpanSize(position: Int) = 1
    }

    var spanSizeLookup: SpanSizeLookup = DefaultSpanSizeLookup()
}

/** The usual item animator. */
open class DefaultItemAnimator : SimpleItemAnimator()

/** An animator that can skip change animations. */
abstract class SimpleItemAnimator : RecyclerView.ItemAnimator() {
    var supportsChangeAnimations = true
}
