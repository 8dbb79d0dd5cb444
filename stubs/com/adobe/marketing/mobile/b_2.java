// Stand-in for the Adobe SDK's activity monitor under its shrunk name: a = the activity now resumed,
// which the SDK would show its messages on; kept weakly, nothing is shown.
package com.adobe.marketing.mobile;

import android.app.Activity;
import java.lang.ref.WeakReference;

/** Knows the resumed activity. */
public class b_2 {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void a(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** The activity last resumed, if still there. */
    public static Activity current() {
        return current.get();
    }
}
