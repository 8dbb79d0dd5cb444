// Stand-in for androidx.core's ActivityRecreator under its shrunk name (g_2): the reflective handles it recreates an
// activity through before API 28 (b = ActivityThread field, c = token field, d/e = the stop methods, f = the
// relaunch method) and g, the main-thread handler. On API 28 and later (every SDK this app runs on) none is looked
// up and recreate() is used.
package androidx.core.app;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The handles an activity is recreated through before API 28. */
public final class g_2 {
    public static final Field b = null;
    public static final Field c = null;
    public static final Method d = null;
    public static final Method e = null;
    public static final Method f = null;
    public static final Handler g = new Handler(Looper.getMainLooper());

    private g_2() {}
}
