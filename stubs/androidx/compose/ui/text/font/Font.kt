// Stands in for Compose UI's fonts (androidx.compose.ui.text.font) as plain values.
package androidx.compose.ui.text.font

open class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight

    companion object {
        val Thin = k0_2.j
        val ExtraLight = k0_2.k
        val Light = k0_2.l
        val Normal = k0_2.m
        val Medium = k0_2.n
        val SemiBold = k0_2.o
        val Bold = k0_2.p
        val ExtraBold = k0_2.q
        val Black = k0_2.r
        val W200 = ExtraLight
        val W300 = Light
        val W400 = Normal
        val W600 = SemiBold
        val W800 = ExtraBold

        /** The same weights under the shrunk names compiled callers read on FontWeight itself. */
        @JvmField val a = k0_2.a
        @JvmField val b = k0_2.b
        @JvmField val c = k0_2.c
        @JvmField val d = k0_2.d
        @JvmField val e = k0_2.e
        @JvmField val f = k0_2.f
        @JvmField val g = k0_2.g
        @JvmField val h = k0_2.h
        @JvmField val i = k0_2.i
        @JvmField val j = k0_2.j
        @JvmField val k = k0_2.k
        @JvmField val l = k0_2.l
        @JvmField val m = k0_2.m
        @JvmField val n = k0_2.n
        @JvmField val o = k0_2.o
        @JvmField val p = k0_2.p
        @JvmField val q = k0_2.q
        @JvmField val r = k0_2.r
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

/** A font weight under its shrunk name; every named weight is one. */
class k0_2(weight: Int) : FontWeight(weight) {
    /** The weight's value. */
    val a: Int get() = weight

    companion object {
        @JvmField val a = k0_2(100)
        @JvmField val b = k0_2(200)
        @JvmField val c = k0_2(300)
        @JvmField val d = k0_2(400)
        @JvmField val e = k0_2(500)
        @JvmField val f = k0_2(600)
        @JvmField val g = k0_2(700)
        @JvmField val h = k0_2(800)
        @JvmField val i = k0_2(900)
        @JvmField val j = a
        @JvmField val k = b
        @JvmField val l = c
        @JvmField val m = d
        @JvmField val n = e
        @JvmField val o = f
        @JvmField val p = g
        @JvmField val q = h
        @JvmField val r = i
    }
}

/** A family of fonts. */
open class FontFamily(val fonts: List<Font> = emptyList()) {
    companion object {
        val Default: FontFamily = FontFamily()
    }
}

/** A font family under its shrunk names. */
open class w_2(fonts: List<Font> = emptyList()) : FontFamily(fonts)

open class t_2(fonts: List<Font> = emptyList()) : w_2(fonts) {
    companion object {
        /** The default family. */
        @JvmField val b = t_2()
    }
}

fun FontFamily(vararg fonts: Font): FontFamily = t_2(fonts.toList())
fun FontFamily(typeface: android.graphics.Typeface): FontFamily = w_2()

class Font(val resId: Int, val weight: FontWeight = FontWeight.Normal, val style: FontStyle = FontStyle.Normal)

fun Font(resId: Int, weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal, loadingStrategy: Any? = null) =
    Font(resId, weight, style)

@JvmInline
value class FontSynthesis(val value: Int) {
    companion object {
        val None = FontSynthesis(0)
        val All = FontSynthesis(1)
        val Weight = FontSynthesis(2)
        val Style = FontSynthesis(3)
    }
}
