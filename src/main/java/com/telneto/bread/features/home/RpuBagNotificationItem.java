/*
 * Home notification card for RPU bag orders: a caller-supplied title, fixed link text and a bag
 * icon.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;

public final class RpuBagNotificationItem extends HomeItem {

    /**
     * There is no body field and getBody is not overridden, so the inherited null body applies,
     * unlike the curbside and delivery cards.
     */
    public final StringResource linkText;
    public final int iconResId = R.drawable.rpu_bag_icon;

    public final String label;

    public RpuBagNotificationItem(String label) {
        this.label = label;
        this.linkText = new StringResource(Integer.valueOf(R.string.my_order_home_notification_link));
    }

    @Override
    public final StringResource getLink() {
        return this.linkText;
    }

    @Override
    public final Integer getIconRes() {
        return Integer.valueOf(this.iconResId);
    }

    @Override
    public final String getTitle() {
        return this.label;
    }
}
