/*
 * Stateless grid action; the private constructor leaves INSTANCE as its only value.
 */
package com.telneto.bread.features.menu.productgrid;

public final class ScrollToBottom implements ProductGridAction {
    public static final ScrollToBottom INSTANCE = new ScrollToBottom();

    private ScrollToBottom() {
    }
}
