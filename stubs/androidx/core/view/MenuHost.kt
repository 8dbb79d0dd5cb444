// Stand-in for androidx.core's menu host pieces under their shrunk names: s_2 = MenuProvider, r_2 =
// MenuHostHelper (keeps the providers that add items to the host's menu; d = remove one, then rebuild the menu).
package androidx.core.view

/** Adds items to a host's menu. */
interface s_2

/** Keeps a menu host's providers; [onInvalidateMenu] rebuilds the menu. */
open class r_2(private val onInvalidateMenu: Runnable) {
    private val providers = java.util.concurrent.CopyOnWriteArrayList<s_2>()

    /** Adds [provider]. */
    fun c(provider: s_2) {
        providers.add(provider)
        onInvalidateMenu.run()
    }

    /** Removes [provider]. */
    fun d(provider: s_2) {
        providers.remove(provider)
        onInvalidateMenu.run()
    }
}
