/*
 * Home notification card for curbside orders: a caller-supplied title plus fixed body, link and
 * curbside icon resources, all set at construction.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

public final class CurbsideNotificationItem extends HomeItem {

    public final StringResource bodyText;

    public final StringResource linkText;
    public final int iconResId = R.drawable.curbside_pickup;

    public final String label;

    public CurbsideNotificationItem(String label) {
        this.label = label;
        // Unlike the base class, which returns a null body, this card supplies a body resource.
        this.bodyText = new StringResource(Integer.valueOf(R.string.curbside_home_notification_body));
        this.linkText = new StringResource(Integer.valueOf(R.string.curbside_home_notification_link));
    }

    @Override
    public final StringResource getBody() {
        return this.bodyText;
    }

    @Override
    public final StringResource getLink() {
        return this.linkText;
    }

    @Override
    public final Integer getIconRes() {
        // Boxes the same fixed icon id on every call.
        return Integer.valueOf(this.iconResId);
    }

    @Override
    public final String getTitle() {
        return this.label;
    }
}
