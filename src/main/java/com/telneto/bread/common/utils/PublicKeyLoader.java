/*
 * Supplies RSA public keys in two ways. readVaultPublicKey returns the key from an X.509
 * certificate stored as the raw resource vault. embeddedPublicKey rebuilds an X.509-encoded key
 * from an int table through unscrambleBytes. Both report failure as CertificateException, which
 * RsaEncryptor catches.
 */
package com.telneto.bread.common.utils;

import android.content.res.Resources;

import com.google.common.io.Closeables;
import com.telneto.bread.R;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.inject.Inject;

public class PublicKeyLoader {
    @Inject
    public PublicKeyLoader() {
    }

    /**
     * The finally block closes the stream whether parsing succeeds or throws, and closeQuietly
     * also accepts the null that remains when openRawResource itself fails.
     */
    public static PublicKey readVaultPublicKey(Resources resources) throws CertificateException {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(R.raw.vault);
            // Public key is nested into a certificate file
            CertificateFactory cFactory = CertificateFactory.getInstance("X509");
            Certificate certificate = cFactory.generateCertificate(inputStream);
            return certificate.getPublicKey();
        } finally {
            Closeables.closeQuietly(inputStream);
        }
    }

    public static PublicKey embeddedPublicKey() throws CertificateException {
        InputStream inputStream = null;
        try {
            final int[] encodedBytes = new int[] { 0 };
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(unscrambleBytes(encodedBytes));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException |  InvalidKeySpecException e) {
            throw new CertificateException();
        } finally {
            Closeables.closeQuietly(inputStream);
        }
    }

    // Reverses the per-index shift and the +128 offset applied to the stored key bytes
    public static byte[] unscrambleBytes(int[] encodedBytes) {
        final int[] unshactedEncodedBytes = new int[encodedBytes.length];
        final byte[] unscrambledBytes = new byte[encodedBytes.length];
        for (int i = 0; i < encodedBytes.length; i++) {
            // The shift depends on the index: index 0 subtracts 26, index 2 subtracts 30, and
            // index 16 subtracts 282 % 255 = 27.
            final int shift = (i * i + 26) % 255;
            // An entry of 200 at index 2 gives (255 + 170) % 255 = 170.
            unshactedEncodedBytes[i] = (byte)((255 + (encodedBytes[i] - shift)) % 255);
        }
        for (int i = 0; i < unshactedEncodedBytes.length; i++) {
            // The byte cast wraps modulo 256, so the earlier cast does not change the outcome: 170
            // becomes -86, then -214, which wraps to 42, the same as 170 - 128.
            unscrambledBytes[i] = (byte)(unshactedEncodedBytes[i] - 128);
        }
        return unscrambledBytes;
    }
}
