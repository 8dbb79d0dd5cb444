// Stand-in for Google Play services' tasks.OnCanceledListener.
package com.google.android.gms.tasks;

/** Callback that hears a task was cancelled. */
public interface OnCanceledListener {
    void onCanceled();
}
