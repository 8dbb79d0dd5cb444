/*
 * Defers one of four static b_2 calls on a stored target and date until invoke runs. The id given
 * at construction picks which call.
 */
package app.deferred;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred calls on the target, chosen by id.
 */
public final class BrazeRequestTask implements Function0 {
    public final int id;
    public final b_2 target;
    public final long date;

    public BrazeRequestTask(b_2 target, long date, int id) {
        this.id = id;
        this.target = target;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        // Java matches cases whatever their order, so ids 0, 1 and 2 reach their own branches and
        // only other ids run c.
        switch (this.id) {
            default:
                return b_2.c(target, date);
            case 1:
                return b_2.b(target, date);
            case 0:
                return b_2.a(target, date);
            case 2:
                return b_2.d(target, date);
        }
    }
}
