// Stand-in for the instrument SDK's SessionCookieOnChangeListener: told when the session id changes.
package com.lanvotro.instrument;

/** Hears session id changes. */
public abstract class SessionCookieOnChangeListener {
    public abstract void onChange(String oldSessionId, String newSessionId);
}
