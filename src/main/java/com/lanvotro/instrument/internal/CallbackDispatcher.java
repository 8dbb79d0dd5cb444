/*
 * Routes callbacks from several listener interfaces to one stored target, and the integer kind
 * picks the branch inside onComplete. The target is cast to whatever type each callback needs. A
 * dispatcher must therefore be built with a target that matches the callback it will receive, or
 * the cast fails with ClassCastException when the call arrives.
 */
package com.lanvotro.instrument.internal;

public final class CallbackDispatcher implements ContextListener, CompletionCallback, RequestListener, WebViewTracker.CompletionListener {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(final Object o) {
        final int k = kind;
        // Kind 3 goes to the view event handler and kind 1 to the crash handler with a String
        // result. Every other kind, including 0 and 2, goes to IngestSender with the payload.
        switch (k) {
            case 3:
                final ViewEventHandler h0 = (ViewEventHandler) target;
                ViewEventHandler.onPayloadComplete((ViewEventHandler) h0, (HttpSender.EventPayload) o);
                return;
            default:
                final CompletionCallback h1 = (CompletionCallback) target;
                IngestSender.onResponse((CompletionCallback) h1, (HttpSender.EventPayload) o);
                return;
            case 1:
                final CrashHandler h2 = (CrashHandler) target;
                CrashHandler.handleCompletion((CrashHandler) h2, (String) o);
                return;
        }
    }

    @Override
    public void onContextSent() {
        ((VocController) target).start();
    }

    @Override
    public void onRequest(final String s, final String s2, final String s3, final RequestListener.RequestInfo requestInfo) {
        HttpClient.dispatchRequest(((HttpClient) target), s, s2, s3, requestInfo);
    }

    @Override
    public void sendScrollData(final EventPayload ep) {
        ScrollEventHandler.onScrollData(((ScrollEventHandler) target), ep);
    }
}
