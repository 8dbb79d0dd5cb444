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

/** The holder that LambdaFactory hands out. */
class ComposableContent(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder built for a lazy list item. */
class ComposableBlock(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder built in place. */
class RestartableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object LambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableContent = ComposableContent(key, block, true)
}
