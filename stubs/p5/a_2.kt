// Stand-in for androidx.tracing's Trace helper under its shrunk name (p5.a_2): d = a section name the platform accepts.
package p5

/** Trace helpers. */
object a_2 {
    /** [name] cut to the 127 characters a trace section may have. */
    @JvmStatic
    fun d(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}
