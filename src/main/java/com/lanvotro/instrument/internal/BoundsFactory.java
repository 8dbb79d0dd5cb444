/*
 * Picks the bounds for a scrolled view: ParentViewBounds when the metrics are a ScrollableConfig,
 * otherwise ViewBounds taken from the parent.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

public final class BoundsFactory {

    public static Bounds create(View view, ScrollableTarget metrics) {
        if(metrics instanceof ScrollableConfig) {
            return new ParentViewBounds(view, (ScrollableConfig) metrics);
        }
        return new ViewBounds(view);
    }

}
