/*
 * Binds handlers for the show, dismiss and destroy POST paths on the client and sends start and
 * hide posts the other way. Each incoming handler logs the message in the SurveyLifecycle, hands
 * the matching SurveyManager callback to the dispatcher instead of calling it directly, and
 * returns an empty result at once.
 */
package com.lanvotro.instrument.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS-Java bridge for VOC surveys. Handles show/dismiss/destroy messages from the WebView.
 */
public final class VocController {

    private final HttpClient client;
    private final SurveyManager listener;
    private final SurveyLifecycle lifecycle;
    private final UiDispatcher dispatcher;

    public VocController(HttpClient client, SurveyLifecycle lifecycle, UiDispatcher dispatcher, SurveyManager listener) {
        this.client = client;
        this.lifecycle = lifecycle;
        this.listener = listener;
        this.dispatcher = dispatcher;

        client.a("POST", "/v1/voc/show", this::show);
        client.a("POST", "/v1/voc/dismiss", this::dismiss);
        client.a("POST", "/v1/voc/destroy", this::destroy);
    }

    private WebBridge.CommandResult show(String payload) {
        lifecycle.logShowReceived();
        dispatcher.a(listener::onShow);
        return new WebBridge.CommandResult();
    }

    private WebBridge.CommandResult dismiss(String payload) throws JSONException {
        // A missing reason becomes none; a payload that is not JSON throws before anything is
        // logged or dispatched.
        String reason = new JSONObject(payload).optString("reason", "none");
        lifecycle.logDismissReceived(reason);
        dispatcher.a(() -> notifyHide(reason));
        return new WebBridge.CommandResult();
    }

    private WebBridge.CommandResult destroy(String payload) {
        lifecycle.logDestroyReceived();
        dispatcher.a(listener::onDestroy);
        return new WebBridge.CommandResult();
    }

    public final void start() {
        // Sends an empty JSON body; SurveyView hands this method to the WebViewTracker instead of
        // calling it directly.
        lifecycle.logStartSent();
        client.a("POST", "/v1/voc/start", "{}", new HttpClient.LabeledCallback("start"));
    }

    // Asks the survey page to hide itself.
    public final void hide(String reason) {
        lifecycle.logHideSent(reason);
        try {
            // Example: reason user_closed produces the body {"reason":"user_closed"}.
            String payload = new JSONObject().put("reason", reason).toString();
            client.a("POST", "/v1/voc/hide", payload, new HttpClient.LabeledCallback("hide"));
        } catch (JSONException ignore) {
        }
    }

    private void notifyHide(String reason) {
        listener.onHide(reason);
    }

    /**
     * Implemented by SurveyManager; this controller invokes each method only through the
     * dispatcher.
     */
    public interface VocListener {
        void onShow();

        void onHide(String reason);

        void onDestroy();
    }
}
