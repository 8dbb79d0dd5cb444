/*
 * Holds an OrderFlowState and an ImageView together in final fields that the constructor sets
 * once.
 */
package com.telneto.bread.common.utils;

import android.widget.ImageView;

import app.orderui.OrderFlowState;

public final class ImageTarget {
    public final OrderFlowState imageData;
    public final ImageView imageView;

    public ImageTarget(OrderFlowState imageData, ImageView imageView) {
        this.imageData = imageData;
        this.imageView = imageView;
    }
}
