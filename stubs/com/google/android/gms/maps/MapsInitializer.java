// Stand-in for Google Maps' MapsInitializer: nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

/** Maps initialisation. */
public final class MapsInitializer {
    private MapsInitializer() {}

    public static int initialize(Context context) {
        return 0;
    }
}
