// Stands in for two small Compose runtime roles under their shrunk names: t3_2 = a check answered by b(),
// g_2 = something that can be cancelled; f_2.a = the runtime's shared no-op value.
package androidx.compose.runtime

/** A yes/no check. */
interface t3_2 {
    fun b(): Boolean
}

/** Something that can be cancelled. */
interface g_2 {
    fun cancel()
}

/** The runtime's shared no-op value. */
object f_2 {
    @JvmField val a: Unit = Unit
}
