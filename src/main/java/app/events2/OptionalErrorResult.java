/*
 * Listener result whose outcome is fixed by the constructor used. The no-argument form reports
 * success with a null error. The one-argument form always reports failure, so passing it null
 * still gives isSuccess() false with a null error.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class OptionalErrorResult implements AddUpdateEventListener {
    public final TelnetoException error;
    public final boolean success;

    public OptionalErrorResult() {
        super();
        this.success = true;
        this.error = null;
    }

    public OptionalErrorResult(TelnetoException telnetoException) {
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
