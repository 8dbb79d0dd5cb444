/*
 * Captures an EventMatcher, a listener, intent data, a key and a handler at construction. A later
 * String event is then passed, together with all of them, to EventMatcher.dispatch.
 */
package com.lanvotro.instrument.internal;

public final class EventForwarder implements EventCallback {

    public final EventMatcher owner;
    public final EventMatcher.Listener listener;
    public final IntentParser.IntentData context;
    public final String tag;
    public final EventMatcher.Handler handler;

    public EventForwarder(EventMatcher owner, EventMatcher.Listener listener, IntentParser.IntentData intentData, String key, EventMatcher.Handler handler) {
        this.owner = owner;
        this.listener = listener;
        this.context = intentData;
        this.tag = key;
        this.handler = handler;
    }

    @Override
    public final void onEvent(Object obj) {
        String text = (String) obj;
        EventMatcher matcher = this.owner;
        EventMatcher.Listener listener = this.listener;
        IntentParser.IntentData intentData = this.context;
        String key = this.tag;
        EventMatcher.Handler handler = this.handler;
        // The argument order differs from the field order: handler first, then listener, matcher,
        // intent data and key, with the event text last.
        EventMatcher.dispatch(handler, listener, matcher, intentData, key, text);
    }

}
