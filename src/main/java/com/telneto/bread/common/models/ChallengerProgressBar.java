/*
 * Mutable holder pairing an icon image key with a style string; both are set in the constructor
 * and either can be replaced later, with no checks, so null is stored as given.
 */
package com.telneto.bread.common.models;

public final class ChallengerProgressBar {
    public static final int $stable = 8;
    private String iconImageKey;
    private String style;

    public ChallengerProgressBar(String iconImageKey, String style) {
        this.iconImageKey = iconImageKey;
        this.style = style;
    }

    public final String getIconImageKey() {
        return this.iconImageKey;
    }

    public final String getStyle() {
        return this.style;
    }

    /**
     * Any code holding this object can swap the key after construction, and later getter calls
     * return the newest value.
     */
    public final void setIconImageKey(String iconImageKey) {
        this.iconImageKey = iconImageKey;
    }

    public final void setStyle(String style) {
        this.style = style;
    }
}
