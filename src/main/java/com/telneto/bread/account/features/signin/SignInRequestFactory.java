/*
 * Builds a SignInOtpState from the sign-in and TFA request tokens, the delivery type, and a code
 * and phone number that mask bits can replace with defaults.
 */
package com.telneto.bread.account.features.signin;

public final class SignInRequestFactory {

    public static final SignInRequestFactory INSTANCE = new SignInRequestFactory();

    private SignInRequestFactory() {
    }

    // Bit 8 of mask defaults code to "", bit 16 defaults phoneNumber to null.
    public static SignInOtpState create(String signInToken, String tfaRequestToken, OtpDeliveryType deliveryType, String code, String phoneNumber, int mask) {
        String resolvedCode = (mask & 8) != 0 ? "" : code;
        String resolvedPhoneNumber = (mask & 16) != 0 ? null : phoneNumber;
        // Mask 24 sets both bits, giving code "" and phoneNumber null; mask 0 keeps both. The
        // remaining slots get null and 9200 is passed unchanged.
        return new SignInOtpState(resolvedCode, deliveryType, signInToken, null, null, null, tfaRequestToken, null, resolvedPhoneNumber, 9200);
    }
}
