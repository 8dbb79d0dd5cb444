/*
 * Sizes grid cells by the placard adapter's view type: type 1 takes one span, types 0 and 2 to 4
 * take two.
 */
package com.telneto.bread.views

import androidx.recyclerview.widget.GridLayoutManager

class PlacardGridSpanSizeLookup(val fragment: PlacardGridFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (fragment.getPlacardAdapter().getItemViewType(position)) {
            1 -> 1
            0, 2, 3, 4 -> 2
            else -> -1
        }
    }
}
