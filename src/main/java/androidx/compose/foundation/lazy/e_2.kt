/*
 * Reads from a lazy-list state, with kind picking what invoke returns. It can return field n of
 * the layout info from m(), the value of ContentCardsListKt.c, the layout info itself, or k().
 * Kind 3 returns the layout info's item list with any end item that is only partly inside the
 * viewport removed.
 */
package androidx.compose.foundation.lazy

import com.braze.jetpackcompose.contentcards.ContentCardsListKt

public class e_2(
    public val listState: LazyListState,
    public val kind: Int
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> return listState.m().n
            1 -> return ContentCardsListKt.c(listState)
            2 -> return listState.m()
            3 -> {
                val layoutInfo = listState.m()
                val surveyItems = layoutInfo.k
                return if (!surveyItems.isEmpty()) {
                    // Works on a copy, so the layout info's own list is not changed.
                    val list = surveyItems.toMutableList()
                    val lastItem = list.last() as k_2
                    val viewportEndOffset = layoutInfo.m
                    val viewportStartOffset = layoutInfo.l
                    val lastMeasured = lastItem as t_2
                    // Drop the last item when it runs past the viewport end.
                    if (lastMeasured.o + lastMeasured.p > viewportEndOffset + viewportStartOffset && list.isNotEmpty()) {
                        list.removeAt(list.lastIndex)
                    }
                    // A one-item list is empty after the last item is removed, so the first-item
                    // check is skipped.
                    val firstItem = list.firstOrNull() as k_2?
                    // Drop the first item when it starts before the viewport start.
                    if (firstItem != null && (firstItem as t_2).o < viewportStartOffset) {
                        list.removeAt(0)
                    }
                    list
                } else {
                    emptyList<Any?>()
                }
            }
            else -> return listState.k()
        }
    }
}
