// Stand-in for Material's bottom app bar: a view (its callers set the view's outline shadow colours only).
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.widget.FrameLayout;

/** The bar at the bottom of a screen. */
public class BottomAppBar extends FrameLayout {
    public BottomAppBar(Context context) {
        super(context);
    }
}
