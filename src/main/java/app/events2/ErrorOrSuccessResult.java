/*
 * Listener result whose success is derived from the error: a null error sets success true, and any
 * other error leaves it false.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class ErrorOrSuccessResult implements AddUpdateEventListener {
    public final TelnetoException error;
    public boolean success;

    public ErrorOrSuccessResult(TelnetoException telnetoException) {
        super();
        this.error = telnetoException;
        // For example, new ErrorOrSuccessResult(null) reports isSuccess() as true and
        // getTelnetoException() as null.
        if (telnetoException == null) {
            this.success = true;
        }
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
