// Stand-in for Coil's ImageLoader under its shrunk name (t_2). Nothing is fetched: enqueuing a request puts its
// placeholder drawable into its target view.
package coil

import android.content.Context
import coil.request.i_2
import imaging.ImageViewDisplay

/** The image loader: [b] enqueues a request. */
class t_2(@JvmField val a: Context) {
    /** Enqueues [request]: its placeholder (else its fallback) goes into the target view at once. */
    fun b(request: i_2) {
        val view = (request.target as? ImageViewDisplay)?.view ?: return
        val resId = if (request.placeholderResId != 0) request.placeholderResId else request.fallbackResId
        if (resId != 0) view.setImageResource(resId)
    }
}
