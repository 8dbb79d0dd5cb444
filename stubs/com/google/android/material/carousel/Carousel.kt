// Stand-in for Material's carousel: a frame layout masked to a shape (b = draw its content through the mask: nothing
// is drawn here; a = the corner size it clamps, kept as given) and the carousel layout manager (c = refresh its
// keylines: lays the list out again).
package com.google.android.material.carousel

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerSize

/** A frame layout drawn through a mask. */
open class MaskableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        /** Draws [layout]'s content through its mask on [canvas]; nothing is drawn here. */
        @JvmStatic fun b(layout: MaskableFrameLayout, canvas: Canvas) {}

        /** The corner size the mask uses for [size]: the same. */
        @JvmStatic fun a(size: CornerSize): CornerSize = size
    }
}

/** Lays out a carousel's items. */
open class CarouselLayoutManager : RecyclerView.LayoutManager() {
    companion object {
        /** Refreshes [manager]'s keylines: its list is laid out again. */
        @JvmStatic fun c(manager: CarouselLayoutManager) { manager.getChildAt(0)?.requestLayout() }
    }
}
