package app.injection;

import com.telneto.bread.TelnetoApp;

import app.di2.DaggerAppComponent;

/**
 * Mutable static holders; both stay null until some code assigns them.
 */
public class AppGlobals {
    public static TelnetoApp app;
    public static DaggerAppComponent appComponent;
}
