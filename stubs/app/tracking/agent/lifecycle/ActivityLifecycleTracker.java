// Stand-in for a performance-monitoring agent's activity hooks (the agent times each lifecycle step): it only
// keeps the last step each activity reached; nothing is reported anywhere.
package app.tracking.agent.lifecycle;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** The monitoring agent's lifecycle hooks, called before each step's super call. */
public final class ActivityLifecycleTracker {
    private static final Map<Activity, String> lastStep = new WeakHashMap<>();

    private ActivityLifecycleTracker() {
    }

    /** The last step the activity reported, or null. */
    public static synchronized String lastStep(Activity activity) { return lastStep.get(activity); }

    private static synchronized void step(Activity activity, String name) { lastStep.put(activity, name); }

    public static void onActivityCreate(Activity activity) { step(activity, "create"); }
    public static void onActivityPostCreate(Activity activity) { step(activity, "postCreate"); }
    public static void onActivityStart(Activity activity) { step(activity, "start"); }
    public static void onActivityRestart(Activity activity) { step(activity, "restart"); }
    public static void onActivityResume(Activity activity) { step(activity, "resume"); }
    public static void onActivityPostResume(Activity activity) { step(activity, "postResume"); }
    public static void onActivityPause(Activity activity) { step(activity, "pause"); }
    public static void onActivityStop(Activity activity) { step(activity, "stop"); }
    public static void onActivityDestroy(Activity activity) { step(activity, "destroy"); }
}
