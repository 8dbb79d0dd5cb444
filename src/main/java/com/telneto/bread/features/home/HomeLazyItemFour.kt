/*
 * Adapts a ComposableContent into a lazy list item lambda. It invokes the content with a zero
 * changed mask, but skips to the group end when the changed-mask test matches and the composer is
 * skipping.
 */
package com.telneto.bread.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import composables.ComposableContent

/**
 * Lazy list item that renders [content], skipping when nothing changed.
 */
class HomeLazyItemFour(val content: ComposableContent) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 81 != 16 || !composer.skipping) {
            content.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
