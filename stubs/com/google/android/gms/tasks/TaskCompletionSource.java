// Stand-in for Google Play services' TaskCompletionSource: the producer side of a Task.
package com.google.android.gms.tasks;

/** Completes one task. */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }
    public boolean trySetResult(TResult result) { return task.setResult(result); }
    public boolean trySetException(Exception e) { return task.setException(e); }
}
