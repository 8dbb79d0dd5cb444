// Stand-in for Google Play services' tasks.Continuation.
package com.google.android.gms.tasks;

/** Callback that turns one task's outcome into the next. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
