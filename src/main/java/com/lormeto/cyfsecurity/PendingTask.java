/*
 * Runs one of two deferred actions, chosen by the constructor used. Mode 0 copies the stored flag
 * into a CyfSecurityManager. Mode 1 builds a point from half of two values read through the
 * OrderFlowState's target, passes it to the state's extra object and clears the holder.
 */
package com.lormeto.cyfsecurity;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.maps.n0_2;
import com.mapbox.mapboxsdk.maps.q_2;

import app.orderui.OrderFlowState;

public final class PendingTask implements Runnable {
    public final int mode;
    public final Object target;
    public boolean enabled;

    public PendingTask(CyfSecurityManager manager, boolean enabled) {
        this.mode = 0;
        this.target = manager;
        this.enabled = enabled;
    }

    public PendingTask(OrderFlowState state) {
        this.mode = 1;
        this.target = state;
        this.enabled = false;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((CyfSecurityManager) this.target).enabled = this.enabled;
                return;
            default:
                // Mode 1 starts with enabled false, so this branch runs unless the public field is
                // changed first. For example, values 800 and 600 give the point (400, 300).
                if (!this.enabled) {
                    OrderFlowState state = (OrderFlowState) this.target;
                    PointF widthHeight = new PointF(((n0_2) state.target).b.b() / 2.0f, ((n0_2) state.target).b.a() / 2.0f);
                    ((q_2) state.extra).e(false, widthHeight, true);
                    state.holder = null;
                    return;
                }
                return;
        }
    }
}
