/*
 * Callback whose b() invokes the Function0 currently held in the MutableState, so each call runs
 * whatever lambda the state holds at that moment.
 */
package androidx.activity.compose;

import androidx.activity.x_2;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class i_2 extends x_2 {
    public final MutableState d;

    public i_2(MutableState currentUpdatedState, boolean enabled) {
        super(enabled);
        this.d = currentUpdatedState;
    }

    @Override
    public final void b() {
        ((Function0) this.d.getValue()).invoke();
    }
}
