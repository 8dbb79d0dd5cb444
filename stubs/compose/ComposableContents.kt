// Stands in for Compose's composable lambda holder under the shrunk package `compose`: ComposableContent is the
// runtime's ComposableLambda built (key, block, tracked); ComposableContents.remember makes one for a composer.
package compose

import androidx.compose.runtime.Composer

/** A compiled content lambda under this shrunk name. */
class ComposableContent(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableContents {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun remember(key: Int, block: Any?, composer: Composer?): ComposableContent = ComposableContent(key, block, true)
}
