/*
 * Builds one survey's web view with JavaScript and DOM storage enabled, wires a SurveyLifecycle
 * and a VocController to it through the WebViewTracker, and loads the survey URL. SurveyManager
 * later asks it to hide or destroy the survey. If construction fails at any point, the web view is
 * released and the error rethrown, which SurveyViewFactory turns into a null survey.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class SurveyView {

    private final SurveyWebView webView;
    private final String url;
    private final int eventId;
    private final String surveyId;
    private final VocController controller;
    private final SurveyLifecycle lifecycle;

    @SuppressLint("SetJavaScriptEnabled")
    public SurveyView(Context context, String url, String surveyId, int eventId,
                      UiDispatcher dispatcher, SurveyManager manager) {
        this.webView = new SurveyWebView(context);
        this.eventId = eventId;
        this.surveyId = surveyId;
        this.url = url;
        try {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);

            WebViewTracker manager2 = WebViewTracker.getOrCreate(webView);
            // Construction cannot continue without a tracker; the throw reaches the cleanup below.
            if (manager2 == null) {
                throw new IllegalStateException("WebViewManager not available for survey webview");
            }
            this.lifecycle = new SurveyLifecycle(surveyId);
            this.controller = new VocController(manager2.a(), lifecycle, dispatcher, manager);
            // controller.start is handed to the tracker rather than called here; loadUrl comes
            // last, after the controller has registered its handlers.
            manager2.a(controller::start);
            lifecycle.logCreated(webView.hashCode());
            this.webView.loadUrl(url);
        } catch (Throwable t) {
            // The web view is released before rethrowing so that a failed survey leaves no live
            // view behind.
            WebViewTracker.isViewDead(webView);
            this.webView.destroy();

            throw t;
        }
    }

    public final SurveyLifecycle getLifecycle() {
        return lifecycle;
    }

    public final SurveyWebView getWebView() {
        return webView;
    }

    public final void hideSurvey(String reason) {
        controller.hide(reason);
    }

    public final void destroySurvey(String reason, boolean timedOut) {
        // Writes the lifecycle summary and then releases the web view; the survey must not be used
        // afterwards.
        lifecycle.logDestroyed(reason, timedOut);
        WebViewTracker.isViewDead(webView);
        webView.destroy();
    }

    @NonNull
    @Override
    public final String toString() {
        return "Survey{id=" + surveyId + ", eventId=" + eventId + ", url=" + url + '}';
    }

    public static final class SurveyWebView extends WebView implements ManagedWebView {

        public SurveyWebView(@NonNull Context context) {
            super(context);
        }
    }
}
