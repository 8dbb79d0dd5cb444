/*
 * Holds the floating-button state shared by the lifecycle listener, placer and layout listener:
 * the enabled flag, per-activity button views keyed by local class name, and the last position.
 * showButton reads the display size and posts placement to the UI thread. removeButton posts the
 * detach and forgets the activity's view.
 */
package app.animation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import app.cache.TaggedHandler;
import services.ServicesLogger;

import java.util.HashMap;

public final class FloatingButtonManager {
    public static final int DEFAULT_STATE = 0;

    public TaggedHandler positionListener;
    public UrlOpener urlOpener;
    public boolean enabled;
    public ActivityLifecycleListener lifecycleListener;
    public HashMap buttons;
    public float posX;
    public float posY;

    public final void showButton(float posX, float posY, final Activity activity) {
        try {
            // The display's pixel size is only a fallback; the placer prefers the root view's
            // measured size once that view has been laid out.
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int height = metrics.heightPixels;
            final int width = metrics.widthPixels;
            final ViewGroup rootDecorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            activity.runOnUiThread(new FloatingButtonPlacer(this, rootDecorView, width, height, posX, posY, activity));
            return;
        }
        catch (Exception e) {
            // Any failure reading the window or display is logged, and no placement is posted.
            ServicesLogger.log("Services", "k", String.format("Could not display the button (%s)", new Object[]{e}));
        }
    }

    public final void removeButton(Activity activity) {
        if (activity == null) {
            ServicesLogger.log("Services", "k", "Unexpected Null Value (Activity), cannot remove button!");
            return;
        }
        // The map entry is removed at once, while the detach runs later on the UI thread and acts
        // on whichever activity is in the foreground at that moment.
        activity.runOnUiThread(new FloatingButtonTask(0));
        buttons.remove(activity.getLocalClassName());
    }

}
