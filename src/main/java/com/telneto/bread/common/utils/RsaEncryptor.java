/*
 * Encrypts a string with RSA under the key from PublicKeyLoader.embeddedPublicKey and returns the
 * result as Base64 text without padding.
 */
package com.telneto.bread.common.utils;

import android.annotation.SuppressLint;

import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

public class RsaEncryptor {

    public final PublicKeyLoader keyProvider;
    /**
     * Overwritten by each encrypt call.
     */
    public Cipher cipher;

    @Inject
    @SuppressLint("GetInstance")
    public RsaEncryptor(PublicKeyLoader keyProvider) {
        this.keyProvider = keyProvider;
    }

    /**
     * Each call creates a new cipher with PKCS#1 v1.5 padding, which limits the UTF-8 input to the
     * key length in bytes minus 11. Every checked failure, including key loading, is rethrown as
     * EncryptionException.
     */
    public final String encrypt(String rawPassword) {
        final byte[] bytes;
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyProvider.embeddedPublicKey());
            bytes = cipher.doFinal(rawPassword.getBytes(StandardCharsets.UTF_8));
            // A 256-byte result encodes to 342 characters here instead of 344, because the
            // trailing "==" is dropped.
            return BaseEncoding.base64().omitPadding().encode(bytes);
        } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | CertificateException
                | InvalidKeyException e) {
            throw new EncryptionException(e);
        }
    }
}
