// Stands in for Compose's composable lambda holder under another shrunk package (composable):
// ComposableLambda(key, block, tracked) and ComposableLambdaFactory make the same holder as r1's.
package composable

import androidx.compose.runtime.Composer

/** A compiled content lambda under this shrunk name: runs its block with the composer whichever way it is called. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
}
