/*
 * Mutable listener result holding UserDetails. The user, error and success fields are public and
 * filled after construction, and success stays false until it is assigned.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.UserDetails;
import com.telneto.bread.network.utils.AddUpdateEventListener;

public final class UserLoadResult implements AddUpdateEventListener {
    public TelnetoException error;
    public boolean success;
    public UserDetails user;

    public UserLoadResult() {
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
