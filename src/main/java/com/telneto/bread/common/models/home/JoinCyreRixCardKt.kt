/*
 * Turns a join card into its display model, resolving both image keys to merchandising PNG URIs
 * through the loader; a null loader yields no images.
 */
@file:JvmName("JoinCyreRixCardKt")

package com.telneto.bread.common.models.home

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.utils.ImageLoader

/**
 * Returns a JoinCyreRixCardData model
 */
fun JoinCyreRixCard.getCardData(imageLoader: ImageLoader?): JoinCyreRixCardData =
    imageLoader?.let {
        // Second arguments fall back to empty strings: adaMessage for the card image, the drawer's
        // image key for the drawer image.
        JoinCyreRixCardData(this,
            AsyncImageData(
                imageLoader.buildMenuImageUri(
                    this.imageKey,
                    imageLoader.merchandisingUri,
                    ".png"
                ),
                this.adaMessage ?: ""
            ),
            AsyncImageData(
                imageLoader.buildMenuImageUri(
                    this.learnMoreDrawer?.imageKey,
                    imageLoader.merchandisingUri,
                    ".png"
                ), this.learnMoreDrawer?.imageKey ?: ""
            ))
    } ?: JoinCyreRixCardData(this, null, null)
