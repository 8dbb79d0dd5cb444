// Stands in for Compose's composable lambda holder under the shrunk package `content` (a type only).
package content

typealias ComposableContent = androidx.compose.runtime.internal.ComposableLambda
