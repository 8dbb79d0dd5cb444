/*
 * Listener result whose outcome is fixed by the constructor used. With no arguments it gives
 * success true and no error. Passing an error gives success false, even when that error is null.
 * The error field stays mutable, while success is final.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class SimpleResult implements AddUpdateEventListener {
    public TelnetoException error;
    public final boolean success;

    public SimpleResult() {
        super();
        this.success = true;
    }

    public SimpleResult(TelnetoException telnetoException) {
        super();
        this.error = telnetoException;
        this.success = false;
    }

    @Override
    public final TelnetoException getTelnetoException() {
        return this.error;
    }

    @Override
    public final boolean isSuccess() {
        return this.success;
    }
}
