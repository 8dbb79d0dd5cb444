package messaging;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.animation.FadeController;

/**
 * Shows an in-app message on the UI thread: its web view goes over the activity's content. With no web view
 * the message is not shown, its on-screen flag is cleared and the failure counted.
 */
public final class ShowMessageRunnable implements Runnable {
    private final FadeController message;
    private final Activity activity;
    private final FadeController shown;

    public ShowMessageRunnable(FadeController message, Activity activity, FadeController shown) {
        this.message = message;
        this.activity = activity;
        this.shown = shown;
    }

    @Override
    public void run() {
        WebView webView = message.webView;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (webView == null || content == null) {
            shown.displayState.isShowing = false;
            InAppMessaging.onShowFailed();
            return;
        }
        if (webView.getParent() == null) {
            content.addView(webView);
        }
    }
}
