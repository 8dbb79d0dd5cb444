/*
 * When the session id changes, asks every tracked WebView to resend its context for its current
 * visibility; both id arguments are unused.
 */
package com.lanvotro.instrument.internal;

import com.lanvotro.instrument.SessionCookieOnChangeListener;

final class SessionCookieHandler extends SessionCookieOnChangeListener {
    public SessionCookieHandler() {}

    @Override
    public void onChange(String oldSessionId, String newSessionId) {
        WebViewTracker.applyToTrackers(tracker -> {
            tracker.refreshVisibility();
        });
    }
}
