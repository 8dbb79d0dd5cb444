// Stand-in for Braze's BrazeInAppMessageManager. Offline no message arrives; it keeps the activity
// registered and the listener.
package com.braze.ui.inappmessage;

import android.app.Activity;
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener;

/** Shows in-app messages on the registered activity. */
public class BrazeInAppMessageManager {
    private static final BrazeInAppMessageManager INSTANCE = new BrazeInAppMessageManager();

    private Activity activity;
    private IInAppMessageManagerListener listener;

    public static BrazeInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        this.listener = listener;
    }

    /** Opens the wrapper's view on the activity (shrunk name). */
    public static void q(IInAppMessageViewWrapper wrapper, BrazeInAppMessageManager manager, Activity activity) {
        if (wrapper != null) wrapper.open(activity);
    }
}
