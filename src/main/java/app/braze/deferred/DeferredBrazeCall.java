/*
 * Holds an int and a String and passes them to one of three Braze library calls when invoked; kind
 * picks the call, and its result is returned as is.
 */
package app.braze.deferred;

import com.braze.BrazeUser;
import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

public final class DeferredBrazeCall implements Function0 {
    public final int kind;
    public final int size;
    public final String value;

    /**
     * This two-argument form fixes kind to 1, so invoke always goes to BrazeFileUtils.c.
     */
    public DeferredBrazeCall(int size, String value) {
        this.kind = 1;
        this.size = size;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.G(this.size, this.value);
            case 1:
                return BrazeFileUtils.c(this.size, this.value);
            default:
                // Any kind other than 0 or 1 lands here, and the arguments are passed String
                // first, then int.
                return com.braze.models.outgoing.event.a_2.b(this.value, this.size);
        }
    }

    public DeferredBrazeCall(String value, int size, int kind) {
        this.kind = kind;
        this.value = value;
        this.size = size;
    }
}
