// Stand-in for the instrument SDK's tracked element (TrackedEntry), absent from the first commit: the view an
// impression is tracked for (held weakly) and its key.
package com.lanvotro.instrument.internal;

/** One element whose impressions are tracked. */
public class TrackedEntry {
    private ViewRef viewRef;
    private final String key;

    public TrackedEntry(ViewRef viewRef, String key) {
        this.viewRef = viewRef;
        this.key = key;
    }

    public final ViewRef getViewRef() { return viewRef; }

    public final void setViewRef(ViewRef viewRef) { this.viewRef = viewRef; }

    public final String getKey() { return key; }
}
