// Stand-in for Google Play services' tasks.OnFailureListener.
package com.google.android.gms.tasks;

/** Callback that hears a task failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
