/*
 * Sizes the bounds of a paged scrollable from its parent view: first the parent's size plus its
 * offsets, then, along the scroll axis only, the size that ScrollExtent computes. With no parent
 * or a quantityFactor of zero or less, the fields keep their defaults.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

public final class ParentViewBounds extends Bounds {

    public ParentViewBounds(View view, ScrollableConfig metrics) {

        final View parent = ComposeUtil.getParentView(view);
        if(parent == null || metrics.quantityFactor <= 0){
            return;
        }

        height = parent.getHeight() + ComposeUtil.getVerticalOffset(parent);
        width = parent.getWidth() + ComposeUtil.getHorizontalOffset(parent);

        final ScrollExtent extent = new ScrollExtent(
                width, height, metrics.quantityFactor - 1, metrics.reversed, metrics.vertical);

        if(metrics.vertical){
            height = extent.getSize();
        } else {
            width = extent.getSize();
        }
    }

}
