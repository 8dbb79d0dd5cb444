/*
 * Serializable contract that derives a secret key from an EC public key, an EC private key and a
 * transaction id.
 */
package app.crypto;

import java.io.Serializable;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;

public interface KeyGenerator extends Serializable {
    @NotNull
    SecretKey generate(@NotNull ECPublicKey serverKey, @NotNull ECPrivateKey serverPrivateKey,
                       @NotNull String transactionId);
}
