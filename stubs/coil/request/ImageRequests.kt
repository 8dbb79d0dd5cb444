// Stand-in for Coil's ImageRequest.Builder, ImageRequest, Parameters and Parameters.Entry under their shrunk
// names (h_2, i_2, m_2, n_2), as compiled callers fill them field by field. Nothing is fetched: the stand-in
// loader (coil.t_2) puts a request's placeholder into its target view.
package coil.request

import android.content.Context
import coil.size.Scale

/** ImageRequest.Builder under its shrunk name: the callers set its fields, then [a] builds the request. */
class h_2(@JvmField val b: Context) {
    /** The data to load (a Uri or a url). */
    @JvmField var c: Any? = null
    /** The target (an imaging.ImageViewDisplay). */
    @JvmField var d: Any? = null
    /** The listener. */
    @JvmField var e: Any? = null
    /** The transformations. */
    @JvmField var h: List<*>? = null
    /** The transition factory. */
    @JvmField var i: Any? = null
    /** Whether the image may use hardware bitmaps. */
    @JvmField var m: Boolean? = null
    /** Memory, disk and network cache policies. */
    @JvmField var o: CachePolicy? = null
    @JvmField var p: CachePolicy? = null
    @JvmField var q: CachePolicy? = null
    /** The parameters' builder, made on first use. */
    @JvmField var r: m_2.a_2? = null
    /** Placeholder, error and fallback drawable resources. */
    @JvmField var t: Int? = null
    @JvmField var u: Int? = null
    @JvmField var v: Int? = null
    /** How the image is fitted. */
    @JvmField var x: Scale? = null
    /** Size resolver, scale resolver and lifecycle, each reset to null by callers. */
    @JvmField var y: Any? = null
    @JvmField var z: Any? = null
    @JvmField var A: Any? = null

    /** Builds the request. */
    fun a(): i_2 = i_2(
        b, c, d, e, h.orEmpty(), i, x ?: Scale.FIT, t ?: 0, u ?: 0, v ?: 0,
        m_2(r?.a?.toMap().orEmpty())
    )
}

/** ImageRequest under its shrunk name: what to load, into which target, and its drawables. */
class i_2(
    context: Context,
    data: Any?,
    @JvmField val target: Any?,
    @JvmField val listener: Any?,
    @JvmField val transformations: List<*>,
    @JvmField val transitionFactory: Any?,
    scale: Scale,
    placeholderResId: Int,
    errorResId: Int,
    @JvmField val fallbackResId: Int,
    @JvmField val parameters: m_2,
) : ImageRequest(context, data, transitionFactory != null, scale, placeholderResId, errorResId)

/** Parameters under its shrunk name: extra values by key. */
class m_2(@JvmField val entries: Map<String, n_2>) {
    /** Parameters.Builder: callers put entries into [a]. */
    class a_2 {
        @JvmField val a: MutableMap<String, n_2> = LinkedHashMap()
    }
}

/** Parameters.Entry under its shrunk name: a value and the key it adds to the memory cache key. */
class n_2(@JvmField val value: Any?, @JvmField val memoryCacheKey: String?)
