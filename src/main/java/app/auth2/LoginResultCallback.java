/*
 * Turns the outcome of a login request into the next step. A failure is tracked in analytics and
 * passed to the AuthManager's error handling. A success may first post the email and username pair
 * through EnforcerProvider, then either starts the two-factor flow or completes authentication.
 * The login choices are captured at construction so whichever branch runs can use them.
 */
package app.auth2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.AuthenticationResponse;
import com.telneto.bread.common.models.AuthenticationResponseKt;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import app.auth.StartTwoFactorAuthLoginEvent;
import app.events2.StringPair;

public final class LoginResultCallback implements RetrofitTaskCallback<AuthenticationResponse> {
    public final AuthManager authManager;
    public final boolean rememberMe;
    public final String email;
    public final String username;
    public final boolean rememberDevice;
    public final String trackingId;

    public LoginResultCallback(AuthManager authManager, boolean rememberMe, String email, String username, boolean rememberDevice, String trackingId) {
        this.authManager = authManager;
        this.rememberMe = rememberMe;
        this.email = email;
        this.username = username;
        this.rememberDevice = rememberDevice;
        this.trackingId = trackingId;
    }

    @Override
    public final void onException(TelnetoException telnetoException) {
        AuthManager authManager = this.authManager;
        // Tracking happens first, keyed by this request's tracking id and the exception's error
        // key, before the error and remember-device flag go to handleError.
        authManager.getAnalytics().trackLoginUnsuccessful(this.trackingId, telnetoException.getErrorKey());
        authManager.handleError(telnetoException, this.rememberDevice);
    }

    @Override
    public final void onSuccess(AuthenticationResponse authenticationResponse) {
        // A null response matches no branch, so nothing is posted or authenticated.
        if (authenticationResponse != null) {
            AuthManager authManager = this.authManager;
            boolean rememberMe = this.rememberMe;
            String username = this.username;
            if (rememberMe) {
                // This post comes before the two-factor check, so with remember-me it happens on
                // both success paths.
                EnforcerProvider.getInstance().post(new StringPair(this.email, username));
            }
            if (AuthenticationResponseKt.isTwoFactorAuthEnabled(authenticationResponse)) {
                // Keep the username until the second factor has been confirmed.
                AuthManager.setPendingMessage(username);
                // Returning here skips onAuthenticated; the event carries the token, MFA type and
                // remember-device flag forward.
                EnforcerProvider.getInstance().post(new StartTwoFactorAuthLoginEvent(authenticationResponse.getToken(), AuthenticationResponseKt.getMfaType(authenticationResponse), this.rememberDevice));
                return;
            } else {
                authManager.onAuthenticated(username, authenticationResponse, this.trackingId, true);
                return;
            }
        }
    }
}
