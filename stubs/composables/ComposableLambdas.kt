// Stands in for Compose's composable lambda holder under the shrunk package `composables`: each holder here is the
// runtime's ComposableLambda built (key, block, tracked); the factory remembers one for a composer.
package composables

import androidx.compose.runtime.Composer

/** The holder that the factory hands out. */
class ComposableContent(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder kept in a compiled file's static field. */
class ContentLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableContent = ComposableContent(key, block, true)
}
