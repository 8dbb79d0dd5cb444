// Stands in for Compose Foundation's lazy grids (androidx.compose.foundation.lazy.grid): every item is
// composed in a container node.
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp

interface GridCells {
    class Fixed(val count: Int) : GridCells
}

interface LazyGridItemScope {
    companion object : LazyGridItemScope
}

interface LazyGridScope {
    fun item(key: Any? = null, span: Any? = null, contentType: Any? = null, content: LazyGridItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, span: Any? = null, contentType: (index: Int) -> Any? = { null }, itemContent: LazyGridItemScope.(index: Int) -> Unit)
}

inline fun <T> LazyGridScope.items(items: List<T>, noinline key: ((item: T) -> Any)? = null, crossinline itemContent: LazyGridItemScope.(item: T) -> Unit) =
    items(items.size, if (key != null) { i: Int -> key(items[i]) } else null) { itemContent(items[it]) }

private class GridContent : LazyGridScope {
    val items = ArrayList<Pair<Any?, () -> Unit>>()
    override fun item(key: Any?, span: Any?, contentType: Any?, content: LazyGridItemScope.() -> Unit) {
        items += key to { LazyGridItemScope.content() }
    }
    override fun items(count: Int, key: ((index: Int) -> Any)?, span: Any?, contentType: (index: Int) -> Any?, itemContent: LazyGridItemScope.(index: Int) -> Unit) {
        for (i in 0 until count) items += key?.invoke(i) to { LazyGridItemScope.itemContent(i) }
    }
}

fun LazyVerticalGrid(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: Any? = null,
    contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit
) {
    val grid = GridContent().apply(content)
    emitNode("column", modifier) { grid.items.forEachIndexed { i, (k, body) -> key(k ?: i) { body() } } }
}

/** The result of measuring a lazy grid: its orientation [q]. */
open class LazyGridMeasureResult(@JvmField val q: androidx.compose.foundation.gestures.Orientation)

/** Scroll state of a lazy grid: [a] is its prefetch strategy. */
class LazyGridState(val firstVisibleItemIndex: Int = 0, val firstVisibleItemScrollOffset: Int = 0) {
    @JvmField val a = LazyGridPrefetchStrategy()
}

/** How far ahead a lazy grid prefetches: [a] is how many items of a nested list it prefetches. */
class LazyGridPrefetchStrategy(@JvmField val a: Int = 2)

/** A lazy grid's interval content (shrunk i_2): its intervals [b]; [c] is the default span. */
open class i_2() {
    @JvmField val b: androidx.compose.foundation.lazy.layout.IntervalList = androidx.compose.foundation.lazy.layout.IntervalList()

    /** The interval content a compiled `LazyGridScope.() -> Unit` [content] declares: one interval per item. */
    constructor(content: Function1<Any?, Unit>) : this() {
        GridContent().also(content).items.forEach { b.a(1, it.second) }
    }

    companion object {
        @JvmField val c: Any? = null
    }
}

/** One grid interval (shrunk g_2): its span [a], content type [b], item content [c]. */
open class g_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: androidx.compose.runtime.internal.ComposableLambda)

/** A lazy grid's item provider (shrunk k_2): its interval content [b]. */
open class k_2(@JvmField val b: i_2)

/** The item scope a grid's content runs in (shrunk n_2); [a] is the one instance. */
class n_2 private constructor() : LazyGridItemScope {
    companion object {
        @JvmField val a: n_2 = n_2()
    }
}
