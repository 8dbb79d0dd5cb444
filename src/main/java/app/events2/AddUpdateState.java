/*
 * Mutable result for the AddUpdateEventListener contract, with every field set after construction.
 * The interface exposes only error and success, and success is false until it is assigned. The
 * fields detail, extra, message and pending are not exposed by those methods.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class AddUpdateState implements AddUpdateEventListener {
    public String detail;
    public TelnetoException error;
    public String extra;
    public String message;
    public boolean pending;
    public boolean success;

    public AddUpdateState() {
        super();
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
