/*
 * Immutable holder of one error, stored as given without a null check.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;

public final class ErrorResult {
    public final TelnetoException error;

    public ErrorResult(TelnetoException telnetoException) {
        super();
        this.error = telnetoException;
    }
}
