/*
 * Exposes one shared ActivityStack subclass instance; the private constructor prevents any other.
 */
package com.telneto.bread.common.utils;

public final class DefaultPlaceholder extends ActivityStack {
    public static final DefaultPlaceholder DEFAULT_INSTANCE = new DefaultPlaceholder();

    private DefaultPlaceholder() {
    }
}
