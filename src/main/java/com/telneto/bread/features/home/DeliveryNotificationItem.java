/*
 * Home notification card for delivery orders: a caller-supplied title plus fixed body, link and
 * delivery icon resources, all set at construction.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

public final class DeliveryNotificationItem extends HomeItem {

    public final StringResource bodyText;

    public final StringResource linkText;
    public final int iconResId = R.drawable.delivery_notification_icon;

    public final String label;

    /**
     * The label is stored as given, with no null check, and getTitle returns it unchanged.
     */
    public DeliveryNotificationItem(String label) {
        this.label = label;
        this.bodyText = new StringResource(Integer.valueOf(R.string.delivery_home_notification_body));
        this.linkText = new StringResource(Integer.valueOf(R.string.delivery_home_notification_link));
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
        // The icon id is final, so every call boxes the same value.
        return Integer.valueOf(this.iconResId);
    }

    @Override
    public final String getTitle() {
        return this.label;
    }
}
