/*
 * Builds a table indexed by PhoneErrorType ordinal that maps PHONE_NUMBER_REQUIRED to 1 and
 * PHONE_NUMBER_INVALID to 2, leaving every other constant at 0, so code can branch on a fixed int.
 */
package com.telneto.bread.account.models;

import com.telneto.bread.common.utils.PhoneErrorType;

public abstract class PhoneNumberErrorMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PhoneErrorType.values().length];
        // Each constant is looked up in its own try, so a missing constant leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[PhoneErrorType.PHONE_NUMBER_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            mapping[PhoneErrorType.PHONE_NUMBER_INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        $EnumSwitchMapping$0 = mapping;
    }

}
