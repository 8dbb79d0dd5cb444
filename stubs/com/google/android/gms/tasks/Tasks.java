// Stand-in for Google Play services' Tasks: ready-made tasks.
package com.google.android.gms.tasks;

/** Ready-made tasks. */
public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T value) { return Task.forResult(value); }
    public static <T> Task<T> forException(Exception e) { return Task.forException(e); }
}
