// Stand-in for Google's InstantApps: this app runs installed, never as an instant app.
package com.google.android.instantapps;

import android.content.Context;

/** Instant-app checks. */
public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
