/*
 * Holds no state or behavior; the int-taking constructor ignores its argument.
 */
package com.telneto.bread.common.composables.managers;

public final class ManagerUtils {
    private ManagerUtils() {
    }

    public ManagerUtils(int i) {
        this();
    }
}
