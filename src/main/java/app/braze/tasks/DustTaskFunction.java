/*
 * Defers a static i_2 call on the stored target: caseIndex 0 reaches a after the switch, 1 calls
 * c, 2 calls d, and any other value calls b.
 */
package app.braze.tasks;

import com.braze.communication.dust.i_2;

import kotlin.jvm.functions.Function0;

public final class DustTaskFunction implements Function0 {

    public final int caseIndex;
    /**
     * Passed as the only argument in every branch.
     */
    public final i_2 target;

    public DustTaskFunction(i_2 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return i_2.b(this.target);
            }
            case 2: {
                return i_2.d(this.target);
            }
            case 1: {
                return i_2.c(this.target);
            }
            case 0:
        }
        return i_2.a(this.target);
    }
}
