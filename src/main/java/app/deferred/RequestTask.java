/*
 * Defers one of two static g_2 calls on a stored job and timestamp until invoke runs. The id picks
 * the call.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;

public final class RequestTask implements Function0 {
    public final int id;
    public final com.braze.requests.framework.g_2 job;
    public final long timestamp;

    public RequestTask(com.braze.requests.framework.g_2 job, long timestamp, int id) {
        this.id = id;
        this.job = job;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // Id 0 calls g_2.b. Every other id calls g_2.a, with the same argument order in both.
        switch (this.id) {
            case 0:
                return com.braze.requests.framework.g_2.b(job, timestamp);
            default:
                return com.braze.requests.framework.g_2.a(job, timestamp);
        }
    }
}
