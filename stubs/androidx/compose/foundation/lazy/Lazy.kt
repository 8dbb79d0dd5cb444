// Stands in for Compose Foundation's lazy lists (androidx.compose.foundation.lazy): every item is
// composed (nothing is off screen under the host), in a container node.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.node.emitNode

/** What an item's content may use: sizes relative to the list. */
interface LazyItemScope {
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = then(PlainElement("fillParentMaxWidth"))
    /** fillParentMaxWidth in compiled form: (modifier, fraction). */
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillParentMaxWidth(fraction)
    fun Modifier.animateItem(fadeInSpec: Any? = null, placementSpec: Any? = null, fadeOutSpec: Any? = null): Modifier = this
    fun Modifier.animateItemPlacement(animationSpec: Any? = null): Modifier = this

    companion object : LazyItemScope
}

/** LazyItemScope's instance under its shrunk name, as compiled item content receives it. */
open class c_2 : LazyItemScope {
    companion object {
        @JvmField val INSTANCE = c_2()

        /** animateItem in compiled form: [modifier] with the item's placement animation of [scope]. */
        @JvmStatic
        fun b(scope: LazyItemScope, modifier: Modifier): Modifier = with(scope) { modifier.animateItem() }
    }
}

/** Collects a lazy list's items. */
interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, contentType: (index: Int) -> Any? = { null }, itemContent: LazyItemScope.(index: Int) -> Unit)
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit) = item(key, contentType, content)

    /** Compiled item content: a composable lambda called with the item scope, the composer and flags. */
    fun item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
        item(key, contentType) { content.invoke(this, currentComposer, 0) }

    /** Compiled items content: a composable lambda called with the item scope, the index, the composer and flags. */
    fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: ComposableLambda) =
        items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }
}

internal class LazyListContent : LazyListScope {
    val items = ArrayList<Pair<Any?, () -> Unit>>()

    override fun item(key: Any?, contentType: Any?, content: LazyItemScope.() -> Unit) {
        items += key to { c_2.INSTANCE.content() }
    }

    override fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: LazyItemScope.(index: Int) -> Unit) {
        for (i in 0 until count) items += key?.invoke(i) to { c_2.INSTANCE.itemContent(i) }
    }

    fun compose(kind: String, modifier: Modifier) {
        emitNode(kind, modifier) {
            items.forEachIndexed { i, (k, body) -> key(k ?: i) { body() } }
        }
    }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: LazyItemScope.(item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { contentType(items[it]) }) { itemContent(items[it]) }

inline fun <T> LazyListScope.items(
    items: Array<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: LazyItemScope.(item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(items[i]) } else null, { contentType(items[it]) }) { itemContent(items[it]) }

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: LazyItemScope.(index: Int, item: T) -> Unit
) = items(items.size, if (key != null) { i: Int -> key(i, items[i]) } else null, { contentType(it, items[it]) }) { itemContent(it, items[it]) }

/** Scroll position of a lazy list. */
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    private val index = mutableIntStateOf(firstVisibleItemIndex)
    /** The scroll position: [Position.e] the range of items near the first visible one. */
    class Position(first: Int) {
        @JvmField val e = mutableStateOf(maxOf(0, first - 30) until first + 100)
    }

    @JvmField val e = Position(firstVisibleItemIndex)
    val firstVisibleItemIndex: Int get() = index.intValue
    val firstVisibleItemScrollOffset: Int = firstVisibleItemScrollOffset
    val layoutInfo: LazyListLayoutInfo get() = LazyListLayoutInfo(emptyList(), 0)
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        this.index.intValue = index
    }
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) {
        this.index.intValue = index
    }

    /** scrollToItem in compiled form. */
    suspend fun h(index: Int) = scrollToItem(index)

    /** scrollToItem in compiled form, with its continuation: it completes at once. */
    @JvmName("hWithContinuation")
    fun h(index: Int, continuation: kotlin.coroutines.Continuation<*>): Any? {
        this.index.intValue = index
        return Unit
    }

    /** Snaps to item [index] at [scrollOffset] (compiled snapToItemIndex). */
    fun p(index: Int, scrollOffset: Int) {
        this.index.intValue = index
    }

    /** animateScrollToItem in compiled form. */
    suspend fun o(index: Int) = animateScrollToItem(index)

    /** The items pinned in the list (kept composed while off screen). */
    val q: MutableList<Any?> = ArrayList()

    /** Its prefetch strategy. */
    @JvmField val a = LazyListPrefetchStrategy()
}

/** How far ahead a lazy list prefetches: [a] is how many items of a nested list it prefetches. */
class LazyListPrefetchStrategy(@JvmField val a: Int = 2)

/**
 * A lazy list's interval content under its shrunk name: its items' keys (g), content types (e) and
 * intervals (f(), whose b is the item count).
 */
open class j_2(private val keys: List<Any> = emptyList(), private val types: List<Any?> = emptyList()) {
    /** The intervals themselves, each with its item content ([h_2]). */
    @JvmField val a: androidx.compose.foundation.lazy.layout.IntervalList = androidx.compose.foundation.lazy.layout.IntervalList()

    /** The intervals: [b] items in all. */
    class Intervals(@JvmField val b: Int)

    fun g(index: Int): Any = keys.getOrElse(index) { index }
    fun e(index: Int): Any? = types.getOrNull(index)
    fun f(): Intervals = Intervals(keys.size)

    /** The interval content a compiled `LazyListScope.() -> Unit` [content] declares: one interval per item. */
    constructor(content: Function1<Any?, Unit>) : this(LazyListContent().also(content))

    private constructor(scope: LazyListContent) : this(scope.items.mapIndexed { i, item -> item.first ?: i }) {
        scope.items.forEach { a.a(1, it.second) }
    }
}

/** One interval of a lazy list (shrunk h_2): [c] composes an item, given the item scope and the index in the interval. */
open class h_2(@JvmField val c: r1.o_2)

/** The scope a lazy list's item content runs in, under its shrunk name. */
open class d_2 : LazyItemScope

class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>, val totalItemsCount: Int)

interface LazyListItemInfo {
    val index: Int
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    LazyListContent().apply(content).compose("column", modifier)
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    LazyListContent().apply(content).compose("row", modifier)
}
