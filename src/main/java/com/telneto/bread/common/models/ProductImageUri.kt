package com.telneto.bread.common.models

import android.net.Uri
import com.telneto.bread.TelnetoApp

/**
 * The png product image of [imageKey], at the app's placard-list image address (the app component's
 * [com.telneto.bread.common.utils.ImageLoader]).
 */
fun getProductUriPng(imageKey: String): Uri {
    val imageLoader = TelnetoApp.getAppComponent().imageLoader()
    return imageLoader.buildImageUri(imageKey, imageLoader.productUri, ".png")
}
