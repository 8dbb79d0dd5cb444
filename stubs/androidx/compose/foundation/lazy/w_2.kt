// Stands in for Compose Foundation's LazyListScope under its shrunk name (androidx.compose.foundation.lazy.w_2), as
// compiled list builders implement it: b = items(count, key, contentType, itemContent), c = item(key, content),
// each content a composable lambda holder; d is items in compiled form with a defaults mask.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.internal.ComposableLambda

interface w_2 : LazyListScope {
    fun b(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: r1.o_2)
    fun c(key: Any?, content: r1.o_2)

    /** b and c for holders of another shrunk name: the same lambda in an o_2. */
    @Suppress("UNCHECKED_CAST")
    fun b(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
        b(count, key as ((Int) -> Any)?, contentType, r1.o_2(itemContent.key, itemContent.block, itemContent.tracked))
    fun c(key: Any?, content: ComposableLambda) = c(key, r1.o_2(content.key, content.block, content.tracked))

    override fun item(key: Any?, contentType: Any?, content: LazyItemScope.() -> Unit) =
        c(key, r1.o_2(0, { scope: Any?, _: Any?, _: Any? -> (scope as LazyItemScope).content() }, true))

    override fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: LazyItemScope.(index: Int) -> Unit) =
        b(count, key, contentType, r1.o_2(0, { scope: Any?, index: Any?, _: Any?, _: Any? -> (scope as LazyItemScope).itemContent(index as Int) }, true))

    companion object {
        /** items(scope, count, key, itemContent) with the content type left at its default. */
        @JvmStatic fun d(scope: w_2, count: Int, key: ((Int) -> Any)?, itemContent: ComposableLambda, mask: Int) =
            scope.b(count, key, { null }, itemContent)
    }
}
