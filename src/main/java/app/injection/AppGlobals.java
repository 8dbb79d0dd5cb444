package app.injection;

import com.telneto.bread.TelnetoApp;

import app.di2.DaggerAppComponent;

/**
 * Mutable static holders; both stay null until some code assigns them.
 */
public class AppGlobals {
    public static TelnetoApp app;
    public static DaggerAppComponent appComponent;
    /** The same component, under the name the fetch tasks read. */
    public static DaggerAppComponent component;
    public static AppGlobals INSTANCE = new AppGlobals();
    public static AppGlobals instance = INSTANCE;

    public static DaggerAppComponent getAppComponent() {
        return appComponent;
    }
}
