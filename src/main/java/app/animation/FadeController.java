package app.animation;

import android.webkit.WebView;

import messaging.MessageDisplay;

/**
 * An in-app message shown in a web view over the current activity: the web view (made on the UI thread on
 * its first showing), whether a message is on screen, and the display that puts it there.
 */
public class FadeController {
    /** Whether an in-app message is on screen; one shows at a time. */
    public static class DisplayState {
        public boolean isShowing;
    }

    public WebView webView;
    public final DisplayState displayState = new DisplayState();
    public MessageDisplay display;
}
