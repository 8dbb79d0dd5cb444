// Stand-in for Crashlytics' remote config listener: hears rollouts state changes.
package com.google.firebase.crashlytics.internal;

/** Hears remote config rollouts. */
public interface CrashlyticsRemoteConfigListener {
    void onRolloutsStateChanged(Object rolloutsState);
}
