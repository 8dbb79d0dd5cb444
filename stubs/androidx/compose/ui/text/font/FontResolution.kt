// Stands in for Compose's font resolution under its shrunk names: e0_2 = FontStyle (a its value), g0_2 =
// FontSynthesis (a its value), u_2 = FontFamily.Resolver (b = resolve a family, weight, style and synthesis),
// d1_2 = a typeface result (a the typeface), c1_2 = an immutable one. Nothing is rendered; the resolver gives the
// platform typeface of the family's name.
package androidx.compose.ui.text.font

import android.graphics.Typeface

/** A font style's value. */
class e0_2(@JvmField val a: Int)

/** A font synthesis' value. */
class g0_2(@JvmField val a: Int) {
    companion object {
        /** Weight and style both synthesised (the value of All). */
        @JvmField val e: Int = 3
    }
}

/** A resolved typeface: [a], also its state's value. */
abstract class d1_2(@JvmField val a: Any?) : androidx.compose.runtime.State<Any?> {
    override val value: Any? get() = a
}

/** A typeface request: family [a], weight [b], style [c], synthesis [d] and the resource loader's cache key [e]. */
class z0_2(@JvmField val a: FontFamily?, @JvmField val b: k0_2, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Any?)

/** A typeface result that never changes. */
class c1_2(a: Any?) : d1_2(a)

/** Resolves fonts to typefaces. */
open class u_2 {
    /** The typeface for [request]. */
    fun a(request: z0_2): d1_2 = b(request.a as? t_2, request.b, request.c, request.d)

    /** The typeface for [family] at [weight], bold from 600 up, italic for style 1. */
    open fun b(family: t_2?, weight: k0_2, style: Int, synthesis: Int): d1_2 {
        val bold = weight.weight >= 600
        val italic = style == 1
        val flags = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return c1_2(Typeface.create(Typeface.DEFAULT, flags))
    }
}
