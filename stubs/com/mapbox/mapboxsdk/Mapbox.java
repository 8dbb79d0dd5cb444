// Stand-in for Mapbox's Mapbox entry point: remembers the application context; no map tiles load.
package com.mapbox.mapboxsdk;

import android.content.Context;

/** Mapbox initialisation. */
public final class Mapbox {
    private static Mapbox instance;
    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context) {
        if (instance == null) instance = new Mapbox(context.getApplicationContext());
        return instance;
    }

    /** The application context; throws before getInstance, as Mapbox does. */
    public static Context getApplicationContext() {
        if (instance == null) throw new IllegalStateException("Mapbox is not initialised");
        return instance.context;
    }
}
