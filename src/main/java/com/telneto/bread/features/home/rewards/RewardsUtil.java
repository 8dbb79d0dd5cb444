/*
 * Holds no state; the int constructor ignores its argument.
 */
package com.telneto.bread.features.home.rewards;

public final class RewardsUtil {
    public RewardsUtil(int i) {
        this();
    }

    private RewardsUtil() {
    }
}
