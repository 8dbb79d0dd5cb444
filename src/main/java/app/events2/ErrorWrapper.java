/*
 * Immutable holder of one error. The no-argument constructor delegates with null, so that instance
 * carries no error.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;

import kotlin.jvm.JvmOverloads;

public final class ErrorWrapper {
    public final TelnetoException error;

    public ErrorWrapper(TelnetoException telnetoException) {
        super();
        this.error = telnetoException;
    }

    @JvmOverloads
    public ErrorWrapper() {
        this(null);
    }
}
