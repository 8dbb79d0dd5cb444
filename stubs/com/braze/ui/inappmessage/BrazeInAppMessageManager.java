// Stand-in for Braze's BrazeInAppMessageManager. Offline no message arrives; it keeps the activity
// registered and the listener, and asks the listener about any message handed to it.
package com.braze.ui.inappmessage;

import android.app.Activity;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener;
import java.util.ArrayDeque;
import java.util.Deque;

/** Shows in-app messages on the registered activity. */
public class BrazeInAppMessageManager {
    private static final BrazeInAppMessageManager INSTANCE = new BrazeInAppMessageManager();

    private Activity activity;
    private IInAppMessageManagerListener listener;
    public final Deque<IInAppMessage> displayed = new ArrayDeque<>();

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

    /** Offers a message: shown (kept) when an activity is registered and the listener allows it. */
    public boolean addInAppMessage(IInAppMessage message) {
        if (activity == null || message == null) return false;
        InAppMessageOperation operation = listener == null ? InAppMessageOperation.DISPLAY_NOW : listener.beforeInAppMessageDisplayed(message);
        if (operation != InAppMessageOperation.DISPLAY_NOW) return false;
        displayed.push(message);
        message.logImpression();
        return true;
    }

    /** Opens the wrapper's view on the activity (shrunk name). */
    public static void q(IInAppMessageViewWrapper wrapper, BrazeInAppMessageManager manager, Activity activity) {
        if (wrapper != null) wrapper.open(activity);
    }
}
