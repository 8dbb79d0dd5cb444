/*
 * Mutable pair of an authentication response and an error response; both start null until
 * assigned.
 */
package app.events2;

import com.telneto.bread.common.models.AuthenticationResponse;
import com.telneto.bread.common.models.ErrorResponse;

public final class AuthResult {
    public AuthenticationResponse authResponse;
    public ErrorResponse errorResponse;

    public AuthResult() {
        super();
    }
}
