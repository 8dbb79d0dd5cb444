package com.telneto.bread.common.utils;

import android.widget.ImageView;

import image.ImageData;

/**
 * Pairs image data with the ImageView it belongs to.
 */
public final class ImageTarget {
    public final ImageData imageData;
    public final ImageView imageView;

    public ImageTarget(ImageData imageData, ImageView imageView) {
        this.imageData = imageData;
        this.imageView = imageView;
    }
}
