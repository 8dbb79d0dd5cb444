// Stands in for Compose's composable lambda holders under their shrunk package (r1): o_2 is the holder
// (key, block, tracked); p_2.f and ComposableLambdaFactory make one for a composer.
package r1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** A compiled content lambda under its shrunk name: runs its block with the composer whichever way it is called. */
class o_2(key: Int, block: Any?, tracked: Boolean) : ComposableLambda(key, tracked, block)

object p_2 {
    /** rememberComposableLambda(key, block, composer) */
    @JvmStatic fun f(key: Int, block: Any?, composer: Composer): o_2 = o_2(key, block, true)
}

object ComposableLambdaFactory {
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer): o_2 = o_2(key, block, true)
}

/** A compiled content lambda under another shrunk name of this package. */
class ComposableContent(key: Int, block: Any?, tracked: Boolean) : ComposableLambda(key, tracked, block)
