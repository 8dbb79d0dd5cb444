/*
 * Immutable pair of an error and a success flag, set independently; the constructor takes the
 * error first.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;

public final class SuccessErrorResult {
    public final TelnetoException error;
    public final boolean success;

    public SuccessErrorResult(TelnetoException telnetoException, boolean success) {
        super();
        this.success = success;
        this.error = telnetoException;
    }
}
