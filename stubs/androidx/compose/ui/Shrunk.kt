// Stands in for Compose UI's modifier and alignment helpers under their shrunk names, as compiled
// callers reach them.
package androidx.compose.ui

/** An alignment that fits any slot (box, row or column); the stand-in places nothing. */
class AnyAlignment(val name: String) : Alignment, Alignment.Horizontal, Alignment.Vertical, a3.g_2 {
    override fun toString() = name
}

/** Alignment constants (Alignment.Companion) under their shrunk names. */
object e_2 {
    @JvmField val a = AnyAlignment("a")
    @JvmField val b = AnyAlignment("b")
    @JvmField val c = AnyAlignment("c")
    @JvmField val d = AnyAlignment("d")
    @JvmField val e = AnyAlignment("e")
    @JvmField val f = AnyAlignment("f")
    @JvmField val g = AnyAlignment("g")
    @JvmField val h = AnyAlignment("h")
    @JvmField val i = AnyAlignment("i")
    @JvmField val j = AnyAlignment("j")
    @JvmField val k = AnyAlignment("k")
    @JvmField val l = AnyAlignment("l")
    @JvmField val m = AnyAlignment("m")
    @JvmField val n = AnyAlignment("n")
    @JvmField val o = AnyAlignment("o")
    @JvmField val p = AnyAlignment("p")
}

/** materializeModifier: the modifier as the node keeps it. */
object q_2 {
    @JvmStatic
    fun c(composer: androidx.compose.runtime.Composer, modifier: w_2): Modifier = modifier as Modifier
}

/** The first argument as a modifier with an element named [name] recording the rest. */
fun Array<out Any?>.mod(name: String): Modifier {
    val base = (firstOrNull() as? Modifier) ?: Modifier
    return base.then(PlainElement(name, drop(1)))
}

/** Modifier's companion as compiled callers reach it (`h_2.a`). */
object h_2 {
    @JvmField val a: Modifier.Companion = Modifier.Companion
}

/** materializeModifier under its public file name. */
object ComposedModifierKt {
    @JvmStatic
    fun c(composer: androidx.compose.runtime.Composer, modifier: w_2): Modifier = modifier as Modifier
}
