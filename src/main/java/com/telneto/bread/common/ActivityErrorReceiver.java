package com.telneto.bread.common;

import events.AccessErrorEvent;
import app.events2.NetworkUnavailableEvent;

import ga.b_2;

/**
 * Forwards access and network error events to the static handlers of the activity it was built
 * with.
 */
public final class ActivityErrorReceiver {
    public final BaseOmniActivity activity;

    public ActivityErrorReceiver(BaseOmniActivity baseOmniActivity) {
        super();
        this.activity = baseOmniActivity;
    }

    @b_2
    public void onAccessError(final AccessErrorEvent event) {
        BaseOmniActivity.handleAccessError(this.activity, event);
    }

    @b_2
    public void onNetworkError(final NetworkUnavailableEvent networkUnavailableEvent) {
        BaseOmniActivity.handleNetworkError(this.activity, networkUnavailableEvent);
    }
}
