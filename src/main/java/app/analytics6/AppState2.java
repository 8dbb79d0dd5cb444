/*
 * Process-wide static state: an eagerly built singleton, assignable token and TelemetryClient
 * fields, two constant true flags, a zero Integer and one shared raw Hashtable cache.
 */
package app.analytics6;

import java.util.Hashtable;

import app.telemetry.TelemetryClient;

public final class AppState2 {

    public static final AppState2 instance = new AppState2();

    public static String token;

    public static TelemetryClient client;

    private AppState2() {}

    public static final Integer zero = Integer.valueOf(0);

    public static final boolean enabled = true;

    public static final boolean verbose = true;

    public static final Hashtable cache = new Hashtable();

}
