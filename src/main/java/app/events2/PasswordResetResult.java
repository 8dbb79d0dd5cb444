/*
 * Immutable pair of a password reset response and an error, taken response first; nothing stops
 * both from being null or both from being set.
 */
package app.events2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.PasswordResetResponse;

public final class PasswordResetResult {
    public final TelnetoException error;
    public final PasswordResetResponse response;

    public PasswordResetResult(PasswordResetResponse passwordResetResponse, TelnetoException telnetoException) {
        super();
        this.response = passwordResetResponse;
        this.error = telnetoException;
    }
}
