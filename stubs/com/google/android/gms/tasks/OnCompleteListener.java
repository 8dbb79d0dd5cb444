// Stand-in for Google Play services' tasks.OnCompleteListener.
package com.google.android.gms.tasks;

/** Callback that hears a task finished. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
