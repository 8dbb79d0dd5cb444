/*
 * Defers a static call on the captured exception: caseIndex 0 falls through to the dust package's
 * d_2.a below the switch, 1 calls BrazeImageUtils.m, and any other index calls b_2.a in the
 * managers package.
 */
package app.braze.tasks;

import com.braze.communication.dust.d_2;
import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ExceptionFunction implements Function0 {

    public final int caseIndex;
    public final Exception exception;

    public ExceptionFunction(Exception exception, int caseIndex) {
        this.caseIndex = caseIndex;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return com.braze.managers.b_2.a(this.exception);
            }
            case 1: {
                return BrazeImageUtils.m(this.exception);
            }
            case 0:
        }
        return d_2.a(this.exception);
    }
}
