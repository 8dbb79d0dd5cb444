// Stands in for Compose UI's node setters under their shrunk names (ComposeUiNode.Companion as n_2):
// what compiled layouts hand the updater to build a node. Only the modifier matters to the tree.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

object n_2 {
    /** Makes a layout node. */
    @JvmField val b_5: Function0<LayoutNode> = { LayoutNode(LayoutNode.LAYOUT) }
    @JvmField val g_4: `n_2$e` = `n_2$e`()
    @JvmField val f_3: `n_2$g` = `n_2$g`()
    @JvmField val i: `n_2$b` = `n_2$b`()
    @JvmField val j: `n_2$a` = `n_2$a`()
    @JvmField val d_4: `n_2$f` = `n_2$f`()
}

/** ComposeUiNode's companion holder as compiled callers reach it (`o_2.J0`). */
object o_2 {
    @JvmField val J0: n_2 = n_2
}

/** ComposeUiNode: its companion holds the node constructor and setters. */
interface ComposeUiNode {
    companion object {
        @JvmField val Constructor: Function0<LayoutNode> = n_2.b_5
        @JvmField val SetModifier: `n_2$f` = n_2.d_4
        @JvmField val SetMeasurePolicy: `n_2$e` = n_2.g_4
        @JvmField val SetResolvedCompositionLocals: `n_2$g` = n_2.f_3
        @JvmField val SetCompositeKeyHash: `n_2$b` = n_2.i
    }
}
