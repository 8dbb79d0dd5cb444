// Stand-in for Google's datatransport SynchronizationGuard: runs a critical section under its lock.
package com.google.android.datatransport.runtime.synchronization;

/** Runs critical sections one at a time. */
public interface SynchronizationGuard {
    /** A section run under the guard. */
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> section);
}
