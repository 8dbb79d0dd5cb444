// Stands in for Compose's composable lambda holder under the shrunk package `lambda`: the runtime's
// ComposableLambda built (key, block, tracked), and the factory that remembers one for a composer.
package lambda

import androidx.compose.runtime.Composer

/** A compiled content lambda under this shrunk name. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableLambdas {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
}
