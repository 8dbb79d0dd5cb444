// Stands in for Compose UI's modifier locals (androidx.compose.ui.modifier): a value modifier nodes hand down to
// the nodes under them. Nothing provides one in this stand-in, so a node reads the local's default.
package androidx.compose.ui.modifier

import androidx.compose.ui.node.DelegatableNode

/** A value handed down through modifier nodes, [defaultFactory] giving it where none is provided. */
open class ModifierLocal<T>(internal val defaultFactory: () -> T)

/** A modifier local that nodes may provide. */
class ProvidableModifierLocal<T>(defaultFactory: () -> T) : ModifierLocal<T>(defaultFactory)

/** A modifier local whose value is [defaultFactory]'s where none is provided. */
fun <T> modifierLocalOf(defaultFactory: () -> T): ProvidableModifierLocal<T> = ProvidableModifierLocal(defaultFactory)

/** A modifier node reading modifier locals. */
interface ModifierLocalModifierNode : DelegatableNode {
    /** The value provided above this node: the default here. */
    val <T> ModifierLocal<T>.current: T get() = defaultFactory()
}
