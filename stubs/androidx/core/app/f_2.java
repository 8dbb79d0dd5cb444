// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks under its shrunk name (f_2): follows one
// activity while it is recreated, noting whether it started and whether it was destroyed.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows [activity] through its recreation. */
public final class f_2 implements Application.ActivityLifecycleCallbacks {
    public Object activity;
    public boolean started;
    public boolean destroyed;

    public f_2(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

    @Override public void onActivityStarted(Activity a) {
        if (a == activity) started = true;
    }

    @Override public void onActivityResumed(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivityStopped(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity a) {
        if (a == activity) destroyed = true;
    }
}
