/*
 * Fills a table, indexed by each u0_2 constant's ordinal, that gives RUNNING 1, SUCCEEDED 2 and
 * FAILED 3, and every other constant 0.
 */
package com.telneto.bread.com.telneto.bread.features.checkout;

public abstract class WorkStateMappings {
    // Maps work states to the case indices used when switching on them.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[androidx.work.u0_2.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught, so its slot
        // stays 0 while the remaining entries are still filled.
        try {
            mapping[androidx.work.u0_2.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.work.u0_2.SUCCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.work.u0_2.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
