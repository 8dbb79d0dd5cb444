/*
 * Takes the bounds from the parent view's width and height; with no parent, they keep the defaults
 * from Bounds.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

final class ViewBounds extends Bounds {

    public ViewBounds(View view) {

        View parent = ComposeUtil.getParentView(view);
        if(parent != null) {
            width = parent.getWidth();
            height = parent.getHeight();
        }
    }

}
