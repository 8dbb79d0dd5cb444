// Stand-in for Coil's ImageLoader under its shrunk name (t_2). Nothing is fetched: enqueuing a request puts its
// placeholder drawable into its target view.
package coil

import android.content.Context
import android.widget.ImageView
import coil.request.i_2

/** The image loader: [b] enqueues a request. */
class t_2(@JvmField val a: Context) {
    /** Enqueues [request]: its placeholder (else its fallback) goes into the target view at once. */
    fun b(request: i_2) {
        val view = targetView(request.target) ?: return
        val resId = if (request.placeholderResId != 0) request.placeholderResId else request.fallbackResId
        if (resId != 0) view.setImageResource(resId)
    }

    /** The view of a target: an ImageView itself, or the app's view target (imaging.ImageViewDisplay) by its `view`. */
    private fun targetView(target: Any?): ImageView? = when (target) {
        null -> null
        is ImageView -> target
        else -> runCatching { target.javaClass.getMethod("getView").invoke(target) as? ImageView }.getOrNull()
    }
}
