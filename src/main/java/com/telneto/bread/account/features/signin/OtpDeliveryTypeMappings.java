/*
 * Builds, once at class initialisation, a lookup table from an OtpDeliveryType ordinal to a branch
 * number from 1 to 5.
 */
package com.telneto.bread.account.features.signin;

// Maps OtpDeliveryType ordinals to switch branch numbers.
public abstract class OtpDeliveryTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's run-time length so each ordinal is a valid index; slots not assigned
        // stay 0, and a constant missing at run time raises NoSuchFieldError, which is caught so
        // only that slot stays 0.
        int[] mapping = new int[OtpDeliveryType.values().length];
        try {
            mapping[OtpDeliveryType.OPT_IN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OtpDeliveryType.ENABLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OtpDeliveryType.FORGOT_PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OtpDeliveryType.STANDARD.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OtpDeliveryType.REAUTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
