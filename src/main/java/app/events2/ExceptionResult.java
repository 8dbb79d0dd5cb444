/*
 * Immutable pair of an exception and a success flag, set independently, so success can be true
 * while an exception is present.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;

public final class ExceptionResult {
    public final TelnetoException exception;
    public final boolean success;

    public ExceptionResult(TelnetoException telnetoException, boolean success) {
        super();
        this.success = success;
        this.exception = telnetoException;
    }
}
