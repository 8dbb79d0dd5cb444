// Stands in for Compose Foundation's pager (androidx.compose.foundation.pager): the current page is
// composed, with its neighbours where content padding lets them peek in; scrolling moves to a page at once.
package androidx.compose.foundation.pager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp

/** Which page shows; [pageCount] asks the count lambda the last composition gave. */
open class PagerState(currentPage: Int = 0, currentPageOffsetFraction: Float = 0f, internal var pageCountProvider: () -> Int = { 0 }) {
    private val page = mutableIntStateOf(currentPage)
    val currentPage: Int get() = page.intValue
    val pageCount: Int get() = pageCountProvider()
    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        this.page.intValue = page
    }
}

/** PagerState under its shrunk name. */
class d_2(currentPage: Int, currentPageOffsetFraction: Float, pageCount: () -> Int) : PagerState(currentPage, currentPageOffsetFraction, pageCount)

fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    remember { d_2(initialPage, initialPageOffsetFraction, pageCount) }.apply { pageCountProvider = pageCount }

interface PagerScope {
    companion object : PagerScope
}

interface PageSize {
    object Fill : PageSize
    class Fixed(val pageSize: Dp) : PageSize
}

fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    pageSize: PageSize = PageSize.Fill,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = Dp(0f),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: Any? = null,
    snapPosition: Any? = null,
    pageContent: PagerScope.(page: Int) -> Unit
) {
    // Content padding leaves room beside the current page, where the pages before and after it peek in.
    val beside = if (contentPadding != null) 1 else 0
    emitNode("row", modifier) {
        for (page in state.currentPage - beside..state.currentPage + beside) {
            if (page in 0 until state.pageCount) androidx.compose.runtime.key(key?.invoke(page) ?: page) { PagerScope.pageContent(page) }
        }
    }
}

/** The pager under its older parameter name: [beyondBoundsPageCount] pages stay composed beside the current one. */
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    beyondBoundsPageCount: Int,
    pageSpacing: Dp = Dp(0f),
    pageContent: PagerScope.(page: Int) -> Unit
) = HorizontalPager(state, modifier, contentPadding, beyondViewportPageCount = beyondBoundsPageCount, pageSpacing = pageSpacing, pageContent = pageContent)

/** The scope a page's content runs in (shrunk f0_2). */
open class f0_2 : PagerScope

/** One pager interval (shrunk t_2): [b] composes a page, given the page scope and the index in the interval. */
open class t_2(@JvmField val b: androidx.compose.runtime.internal.ComposableLambda)

/** A pager's content (shrunk): its intervals [c]. */
open class PagerIntervals {
    @JvmField val c: androidx.compose.foundation.lazy.layout.IntervalList = androidx.compose.foundation.lazy.layout.IntervalList()
}

/** A pager's item provider (shrunk a0_2): its content [b] and the scope [d] every page shares. */
open class a0_2(@JvmField val b: PagerIntervals, @JvmField val d: f0_2 = f0_2())
