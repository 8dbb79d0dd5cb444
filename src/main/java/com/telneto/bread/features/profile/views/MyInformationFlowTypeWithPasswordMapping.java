/*
 * Builds a table at class initialization from MyInformationFlowType ordinals to case numbers:
 * PASSWORD 1, UPDATE_PHONE 2, NAME 3, EMAIL 4, BIRTHDAY 5. The same constant can get a different
 * number here than in MyInformationFlowTypeMapping, so the two tables can't be swapped.
 */
package com.telneto.bread.features.profile.views;

import com.telneto.bread.common.models.MyInformationFlowType;

public abstract class MyInformationFlowTypeWithPasswordMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // PHONE and any other unlisted constant keep 0, and a constant missing at run time is
        // caught and also left at 0.
        int[] mapping = new int[MyInformationFlowType.values().length];
        try {
            mapping[MyInformationFlowType.PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.UPDATE_PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.BIRTHDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
