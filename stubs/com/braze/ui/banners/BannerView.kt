// Stand-in for Braze's banner view (com.braze.ui.banners.BannerView): a view that shows a Braze banner; the banner
// reports its height, c(view, height) sizes the view to it. Nothing is drawn.
package com.braze.ui.banners

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** A Braze banner's view. */
open class BannerView(context: Context) : FrameLayout(context) {
    companion object {
        /** Lays [view] out again, once it has been sized to its banner. */
        @JvmStatic
        fun a(view: BannerView) {
            view.requestLayout()
        }

        /** Sizes [view] to the banner's reported [height], in dp. */
        @JvmStatic
        fun c(view: BannerView, height: Double) {
            val px = (height * view.resources.displayMetrics.density).toInt()
            val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
            params.height = px
            view.layoutParams = params
        }
    }
}
