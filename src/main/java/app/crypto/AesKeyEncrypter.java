/*
 * Encrypter built from a secret key; all behaviour, including any KeyLengthException, comes from
 * SecretKeyEncrypter.
 */
package app.crypto;

import com.nimbusds.jose.KeyLengthException;

import javax.crypto.SecretKey;

import app.jwe.SecretKeyEncrypter;

public final class AesKeyEncrypter extends SecretKeyEncrypter {
    public AesKeyEncrypter(SecretKey secretKey) throws KeyLengthException {
        super(secretKey);
    }
}
