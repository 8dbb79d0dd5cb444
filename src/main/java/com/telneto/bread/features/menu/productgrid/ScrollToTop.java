package com.telneto.bread.features.menu.productgrid;

/**
 * Stateless grid action; the private constructor leaves INSTANCE as its only value.
 */
public final class ScrollToTop implements ProductGridAction {
    public static final ScrollToTop INSTANCE = new ScrollToTop();

    private ScrollToTop() {
    }
}
