// Stands in for Compose's composable lambda holder under the shrunk package `lambdas`: every holder here is the
// runtime's ComposableLambda built (key, block, tracked); the factories remember one for a composer.
package lambdas

import androidx.compose.runtime.Composer

/** The holder that the factories hand out. */
class LambdaHolder(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder kept in a compiled file's static field. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

/** A holder kept in a compiled file's static field. */
class ContentLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)

typealias ComposableBlock = androidx.compose.runtime.internal.ComposableLambda
typealias ComposableContent = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): LambdaHolder = LambdaHolder(key, block, true)
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer?): LambdaHolder = LambdaHolder(key, block, true)
    @JvmStatic fun rememberLambda(key: Int, block: Any?, composer: Composer?): LambdaHolder = LambdaHolder(key, block, true)
}

object ComposableLambdas {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun remember(key: Int, block: Any?, composer: Composer?): LambdaHolder = LambdaHolder(key, block, true)
}
