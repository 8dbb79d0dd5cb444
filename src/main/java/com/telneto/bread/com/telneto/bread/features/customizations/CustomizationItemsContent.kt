package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A lazy list's rows in compiled form (item scope, index, composer, flags), by [kind]: 2 each row
 * is [itemContent] given the entry of [items] at its index ([keys] is the list the rows follow).
 */
class CustomizationItemsContent(
    private val items: List<*>,
    private val kind: Int,
    private val itemContent: ComposableLambda,
    @Suppress("UNUSED_PARAMETER") keys: List<*>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            2 -> itemContent.invoke(items[index], composer, 0)
            else -> throw IllegalStateException("CustomizationItemsContent kind $kind")
        }
    }
}
