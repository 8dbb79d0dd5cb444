/*
 * An immutable pair of a text and a flag for whether it can be dismissed; EMPTY is a shared
 * instance that can be dismissed.
 */
package com.telneto.bread.common.utils;

public final class DismissableText  {
    public static final DismissableText EMPTY = new DismissableText("", true);
    public final String text;

    public final boolean cancelable;

    public DismissableText(String text, boolean cancelable) {
        this.cancelable = cancelable;
        this.text = text;
    }
}
