// Stands in for Compose UI's node setters under their shrunk names (ComposeUiNode.Companion as n_2):
// what compiled layouts hand the updater to build a node. Only the modifier matters to the tree.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

object n_2 {
    /** Makes a layout node. */
    @JvmField val b_5: Function0<LayoutNode> = { LayoutNode(LayoutNode.LAYOUT) }
    @JvmField val g_4: e = e()
    @JvmField val f_3: g = g()
    @JvmField val i: b = b()
    @JvmField val j: a = a()
    @JvmField val d_4: f = f()

    /** Sets a node's modifier. */
    class f : Function2<Any?, Any?, Unit> {
        override fun invoke(node: Any?, value: Any?) {
            if (node is LayoutNode && value is Modifier) node.modifier = value
        }
    }

    /** Sets a node's measure policy (kept by nothing). */
    class e : Function2<Any?, Any?, Unit> {
        override fun invoke(node: Any?, value: Any?) {}
    }

    /** Sets a node's composition locals (kept by nothing). */
    class g : Function2<Any?, Any?, Unit> {
        override fun invoke(node: Any?, value: Any?) {}
    }

    /** Sets a node's key hash (kept by nothing). */
    class b : Function2<Any?, Any?, Unit> {
        override fun invoke(node: Any?, value: Any?) {}
    }

    /** Updates a node after its setters (nothing to do). */
    class a : Function2<Any?, Any?, Unit>, Function1<Any?, Unit> {
        override fun invoke(node: Any?, value: Any?) {}
        override fun invoke(node: Any?) {}
    }
}
