// Stand-in for the bot-detection sensor SDK (sensor.SensorSdk) that AkamaiManager starts and reads
// the X-acf-sensor-data header from. No sensor runs here: the data is a string made locally from
// what the app handed in, the other calls only record their arguments.
package sensor;

import android.app.Application;

/** The sensor SDK's static entry points, as AkamaiManager calls them. */
public final class SensorSdk {
    private static volatile boolean background;
    private static volatile String url;
    private static volatile int logLevel;

    private SensorSdk() {}

    /** Notes that the SDK may collect in the background. */
    public static void enableBackground() {
        background = true;
    }

    /** Notes the application and the collection URL; nothing is sent anywhere. */
    public static void initializeSDK(Application application, String collectionUrl) {
        url = collectionUrl;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Empty until the SDK is initialized; then a short locally made marker, no device data. */
    public static String getSensorData() {
        return url == null ? "" : "local;bg=" + (background ? 1 : 0);
    }
}
