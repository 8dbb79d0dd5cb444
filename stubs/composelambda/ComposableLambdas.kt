// Stands in for Compose's composable lambda holder under the shrunk package `composelambda`: every holder here is
// the runtime's ComposableLambda built (key, block, tracked); the factories remember one for a composer.
package composelambda

import androidx.compose.runtime.Composer

/** The holder that the factories hand out. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder kept in a compiled file's static field. */
class KeyedComposable(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

typealias ComposableContent = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
}

object ComposableLambdas {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
    @JvmStatic fun rememberLambda(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, block, true)
}
