/*
 * Holds a target and a long date as a Function0 that, when invoked, runs one of six static calls
 * on them, chosen by id. Two constructors exist: one fixes the id and one lets the caller give it.
 */
package app.deferred;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeRequestCallTask implements Function0 {
    public final int id;
    public final long date;
    public final com.braze.requests.framework.h_2 target;

    /**
     * Always sets id to 2, so invoke takes the g_2.b branch.
     */
    public BrazeRequestCallTask(long date, com.braze.requests.framework.h_2 target) {
        this.id = 2;
        this.date = date;
        this.target = target;
    }

    public BrazeRequestCallTask(com.braze.requests.framework.h_2 target, long date, int id) {
        this.id = id;
        this.target = target;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        // Ids 0 through 4 each select their own call. Any other value, negatives included, runs
        // the queue i_2.c default. Case 2 alone passes date before target.
        switch (this.id) {
            case 1:
                return com.braze.requests.framework.e_2.a(target, date);
            case 2:
                return com.braze.requests.framework.g_2.b(date, target);
            case 3:
                return com.braze.requests.framework.h_2.a(target, date);
            case 4:
                return com.braze.requests.framework.queue.i_2.b(target, date);
            case 0:
                return b_2.a(target, date);
            default:
                return com.braze.requests.framework.queue.i_2.c(target, date);
        }
    }
}
