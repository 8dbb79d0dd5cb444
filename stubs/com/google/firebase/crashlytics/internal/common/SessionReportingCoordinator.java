// Stand-in for Crashlytics' session reporting coordinator: b = the compiled continuation after a report was sent
// (true when it was).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

/** Sends crash reports. */
public class SessionReportingCoordinator {
    public static Object b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
