/*
 * Defers a call to one of several handlers as a Runnable. The kind picks the branch, and the
 * stored target and two arguments are cast to that branch's types when run executes. A wrong
 * combination fails with ClassCastException at run time rather than at construction.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

public final class RunnableDispatcher implements Runnable {

    public final Object target;
    public final int kind;

    public final Object arg1;
    public final Object arg2;

    /**
     * All fields are final, so the target and arguments are fixed at creation and read later by
     * whatever thread runs this.
     */
    public RunnableDispatcher(final Object target, final int kind, final Object arg1, final Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        final int k = this.kind;
        // Kinds 0 to 3 have their own branches, and any other kind is treated as a TrackerContext
        // call with two LayoutNode arguments.
        switch (k) {
            case 0:
                final WebViewTracker.JsBridge target = (WebViewTracker.JsBridge) this.target;
                final String s = (String) this.arg1;
                final String s2 = (String) arg2;
                WebViewTracker.JsBridge.reportViolation(target, s, s2);
                return;
            case 1:
                final UrlCallback$1 target2 = (UrlCallback$1) this.target;
                final String url = (String) this.arg1;
                final String data = (String) this.arg2;
                UrlCallback$1.onResult(target2, url, data);
                return;
            case 2:
                final ViewEventHandler handler2 = (ViewEventHandler) this.target;
                final String name2 = (String) this.arg1;
                final ItemHelper helper2 = (ItemHelper) this.arg2;
                ViewEventHandler.onTargetEvent(handler2, name2, helper2);
                return;
            // Kinds 2 and 3 call the same handler method name and differ only in whether the
            // second argument is an ItemHelper or a MeasureResult.
            case 3:
                final ViewEventHandler handler3 = (ViewEventHandler) this.target;
                final String name3 = (String) this.arg1;
                final MeasureResult result3 = (MeasureResult) this.arg2;
                ViewEventHandler.onTargetEvent(handler3, name3, result3);
                return;
            default:
                final TrackerContext h6 = (TrackerContext) this.target;
                final LayoutNode node6 = (LayoutNode) this.arg1;
                final LayoutNode node6b = (LayoutNode) this.arg2;
                TrackerContext.onLayoutNodes(h6, node6, node6b);
                return;
        }
    }
}
