/*
 * Builds a table, once when the class is initialized, that turns each MyInformationFlowType
 * ordinal into a case number: BIRTHDAY 1, EMAIL 2, NAME 3, UPDATE_PHONE 4, PHONE 5.
 */
package com.telneto.bread.features.profile.views;

import com.telneto.bread.common.models.MyInformationFlowType;

public abstract class MyInformationFlowTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values().length, so every ordinal is a valid index, and any
        // constant not listed keeps the default 0.
        int[] mapping = new int[MyInformationFlowType.values().length];
        try {
            mapping[MyInformationFlowType.BIRTHDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.UPDATE_PHONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyInformationFlowType.PHONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
