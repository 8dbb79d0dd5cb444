// Stand-in for kotlinx.coroutines' Dispatchers under its shrunk name: a = Dispatchers.Default (held as the
// scheduler dispatcher tk.g_2).
package kotlinx.coroutines

/** The dispatchers. */
object t0_2 {
    @JvmField
    val a: tk.g_2 = tk.g_2(Dispatchers.Default)
}
