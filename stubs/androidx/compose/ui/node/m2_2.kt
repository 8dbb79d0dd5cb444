// Stands in for Compose UI's layout coordinates under the shrunk name m2_2: a node's placed bounds (a).
package androidx.compose.ui.node

/** Where a node is placed: [a] its bounds in its parent (null until placed). */
open class m2_2(@JvmField var a: w1.f_2? = null)
