/*
 * Class with no members; the int constructor only delegates to the private one.
 */
package com.telneto.bread.common.views;

public final class ViewsUtil {

    public ViewsUtil(int i) {
        this();
    }

    private ViewsUtil() { }
}
