package com.lormeto.cyfsecurity;

import android.view.MotionEvent;

/**
 * Container for a {@link MotionEvent} along with two associated integer values.
 */
public final class TouchEventInfo {
    public final MotionEvent event;
    public final int action;
    public final int index;

    public TouchEventInfo(int i, int action, MotionEvent event) {
        this.event = event;
        this.action = action;
        this.index = i;
    }
}
