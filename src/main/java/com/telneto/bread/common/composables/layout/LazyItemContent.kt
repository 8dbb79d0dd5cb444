package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * An implementation of the [Function3] interface that represents the content of an item
 * within a lazy list.
 *
 * @property content A composable lambda that is invoked with [androidx.compose.foundation.lazy.LazyItemScope].
 * @property index The integer passed to [content] together with the item scope.
 * @constructor Instantiates a new object that represents the content of an item in a lazy list.
 */
class LazyItemContent(
    private val content: ComposableLambda,
    private val index: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Invokes the content lambda with the provided item scope, composer, and changed flags.
     *
     * @param lazyItemScope The scope of the item in the lazy list.
     * @param composer The composer to use for composition.
     * @param changed A bitmask of flags that track which parts of the scope have changed.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        var newChanged = changed
        // Zero in the 0xE bits means the state of lazyItemScope was not given. It is filled from
        // composer.changed: 4 when the scope changed, 2 when it did not.
        if ((changed and 0xE) == 0) {
            newChanged = changed or if (composer.changed(lazyItemScope)) 4 else 2
        }
        // Skipping happens only when the bits under 0x5B equal 18. With changed = 0 and an
        // unchanged scope the value is 2, so content still runs.
        if ((newChanged and 0x5B) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the 0xE bits are forwarded, so content receives no flags for other slots.
            content.invoke(lazyItemScope, index, composer, newChanged and 0xE)
        }
    }
}
