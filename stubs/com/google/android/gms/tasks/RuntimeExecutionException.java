// Stand-in for Google Play services' RuntimeExecutionException: a failed task's result was read.
package com.google.android.gms.tasks;

/** Wraps the failure of a task whose result was read. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
