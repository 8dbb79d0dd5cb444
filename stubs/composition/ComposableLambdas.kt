// Stands in for Compose's composable lambda holder under the shrunk package `composition`: each holder here is the
// runtime's ComposableLambda built (key, block, tracked); the factories remember one for a composer.
package composition

import androidx.compose.runtime.Composer

/** The holder that the factories hand out. */
class ComposableBlock(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder kept in a compiled file's static field. */
class RestartableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder built in place. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder taken as an overlay's content. */
class ContentLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableBlocks {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun remember(key: Int, block: Any?, composer: Composer?): ComposableBlock = ComposableBlock(key, block, true)
}

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableBlock = ComposableBlock(key, block, true)
}
