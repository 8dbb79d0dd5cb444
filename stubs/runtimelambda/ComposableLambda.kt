// Stands in for Compose's composable lambda holder under the shrunk package `runtimelambda`: the runtime's
// ComposableLambda built (key, block, tracked).
package runtimelambda

/** A compiled content lambda under this shrunk name. */
class ComposableLambda(key: Int, block: Any?, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda(key, tracked, block)
