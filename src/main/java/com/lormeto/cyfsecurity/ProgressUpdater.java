/*
 * Pushes a stored progress value into the progress indicator of the CCADialogActivity held as the
 * DispatchAdapter's target. The cast fails if the target has another type.
 */
package com.lormeto.cyfsecurity;

import app.cache.DispatchAdapter;

public final class ProgressUpdater implements Runnable {
    public final DispatchAdapter holder;
    public final float progress;

    public ProgressUpdater(DispatchAdapter dispatchAdapter, float progress) {
        this.holder = dispatchAdapter;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ((CCADialogActivity) this.holder.target).progressIndicator.setProgress(this.progress);
    }
}
