/*
 * Contract for turning a JSON payload into an encrypted string with a secret key, and back again.
 * Implementations are Serializable. Decrypt may fail with a JOSE error, a challenge-response parse
 * error, a parse error or a JSON error.
 */
package app.crypto;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyLengthException;
import com.stripe.android.stripe3ds2.transactions.ChallengeResponseParseException;

import java.io.Serializable;
import java.text.ParseException;

import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public abstract interface JweCipher
        extends Serializable {
    @NotNull
    public abstract String encrypt(@NotNull JSONObject payload, @NotNull SecretKey key)
            throws KeyLengthException, JSONException;

    @NotNull
    public abstract JSONObject decrypt(@NotNull String encryptedPayload, @NotNull SecretKey key)
            throws JOSEException, ChallengeResponseParseException, ParseException, JSONException;
}
