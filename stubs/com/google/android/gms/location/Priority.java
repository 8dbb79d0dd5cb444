// Stand-in for Google Play services' location Priority (the published values).
package com.google.android.gms.location;

/** Accuracy a location request asks for. */
public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private Priority() {}
}
