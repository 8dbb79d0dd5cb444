// Stands in for Compose's composable lambda holder under the shrunk package `app.compose`: ComposableBlock is the
// runtime's ComposableLambda built (key, block, tracked); ComposableBlocks.create remembers one for a composer.
package app.compose

import androidx.compose.runtime.Composer

/** A compiled content lambda under this shrunk name. */
class ComposableBlock(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableBlocks {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableBlock = ComposableBlock(key, block, true)
}
