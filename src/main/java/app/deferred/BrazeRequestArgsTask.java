/*
 * Wraps a target, two timestamps and a payload as a no-argument Function0 whose invoke picks one
 * of two static calls by id. It passes all four values along and casts the payload to the type the
 * chosen call takes.
 */
package app.deferred;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeRequestArgsTask implements Function0 {
    public final int id;
    public final com.braze.requests.framework.h_2 target;
    public final long executionTimestamp;
    public final long timestamp;
    public final Object payload;

    public BrazeRequestArgsTask(com.braze.requests.framework.h_2 target, long executionTimestamp, long timestamp, Object payload, int id) {
        this.id = id;
        this.target = target;
        this.executionTimestamp = executionTimestamp;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only id 0 takes the first call. Every other id falls to the default, so its payload must
        // be a framework g_2, or the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                return b_2.a(target, executionTimestamp, timestamp, (com.braze.requests.util.f_2) payload);
            default:
                return com.braze.requests.framework.g_2.a(target, executionTimestamp, timestamp, (com.braze.requests.framework.g_2) payload);
        }
    }
}
