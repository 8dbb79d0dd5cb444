/*
 * On each global layout, scrolls the horizontal view to selectedPosition times 350 pixels;
 * position 2, for example, scrolls to x = 700.
 */
package com.telneto.bread.common.views

import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView

class ScrollToPageListener(private val scrollView: HorizontalScrollView, private val sheetHost: QuantitySelectorSheet) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = 350
        scrollView.scrollTo(sheetHost.selectedPosition * width, 0)
    }
}
