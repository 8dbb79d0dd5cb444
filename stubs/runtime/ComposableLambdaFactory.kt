// Stands in for Compose's rememberComposableLambda under the shrunk package `runtime`.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer?): ComposableLambda = ComposableLambda(key, true, block)
}
