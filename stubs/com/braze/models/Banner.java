// Stand-in for Braze's Banner model: a placement's banner.
package com.braze.models;

/** A banner for one placement. */
public class Banner {
    private final String placementId;
    private final String html;

    public Banner(String placementId, String html) {
        this.placementId = placementId;
        this.html = html;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getHtml() {
        return html;
    }

    public boolean isControl() {
        return false;
    }
}
