/*
 * Observer callback for SplashActivity. Each value received through a is cast to Boolean, and then
 * onReadyChanged is called whatever that value is.
 */
package com.telneto.bread.views;

import androidx.lifecycle.b1_2;

public final class SplashReadyObserver implements b1_2 {
    public final SplashActivity activity;

    public SplashReadyObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // androidx.lifecycle.b1_2
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = SplashActivity.INITIAL_STATE;
        this.activity.onReadyChanged();
    }
}
