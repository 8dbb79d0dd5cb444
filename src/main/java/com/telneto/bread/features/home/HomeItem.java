/*
 * Base for home notification cards. Subclasses supply the title, link and icon, the body defaults
 * to null, and every item gets the same fixed background color.
 */
package com.telneto.bread.features.home;

import androidx.compose.ui.graphics.Color;

import com.telneto.bread.common.extensions.StringResource;

public abstract class HomeItem {
    public static final PrivateConstructorMarker DEFAULT_MARKER = new PrivateConstructorMarker(0);
    /**
     * Set from the same constant for every instance; no subclass here overrides it.
     */
    public final long backgroundColor = Color.d;

    public HomeItem() {
    }

    public StringResource getBody() {
        return null;
    }

    public abstract Integer getIconRes();

    public abstract StringResource getLink();

    public abstract String getTitle();
}
