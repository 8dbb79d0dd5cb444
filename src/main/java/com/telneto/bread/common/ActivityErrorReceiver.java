/*
 * Event-bus subscriber tied to one BaseOmniActivity. Each @Subscribe method takes a session or
 * network event and passes it, together with the stored activity, to the matching static handler
 * on BaseOmniActivity.
 */
package com.telneto.bread.common;

import app.events2.InvalidSessionEvent;
import app.events2.NetworkUnavailableEvent;

import eventbus.Subscribe;

public final class ActivityErrorReceiver {
    public final BaseOmniActivity activity;

    public ActivityErrorReceiver(BaseOmniActivity baseOmniActivity) {
        super();
        this.activity = baseOmniActivity;
    }

    @Subscribe
    public void onAccessError(final InvalidSessionEvent event) {
        BaseOmniActivity.handleAccessError(this.activity, event);
    }

    @Subscribe
    public void onNetworkError(final NetworkUnavailableEvent networkUnavailableEvent) {
        BaseOmniActivity.handleNetworkError(this.activity, networkUnavailableEvent);
    }
}
