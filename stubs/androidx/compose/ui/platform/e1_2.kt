// Stand-in for Compose UI's accessibility delegate of the owner view under its shrunk name (e1_2): a = the view;
// e checks the semantics tree for changes (none are reported here); G says whether a check is pending.
package androidx.compose.ui.platform

/** The accessibility delegate of [a]. */
open class e1_2(@JvmField val a: AndroidComposeView) {
    @JvmField var G = false

    /** Checks the semantics tree for changes to announce. */
    open fun e() {}
}
