// Stand-in for kotlinx.coroutines' Dispatchers under its shrunk name: a = Dispatchers.Default.
package kotlinx.coroutines

/** The dispatchers. */
object t0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
