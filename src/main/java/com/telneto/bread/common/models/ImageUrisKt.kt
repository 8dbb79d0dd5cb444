/*
 * Extension getters that turn an image key string into an android Uri. Each one concatenates an
 * ImageUris base, the receiver and an extension, then parses the result. The work is redone on
 * every read because nothing is cached.
 */
@file:JvmName("ImageUrisKt")

package com.telneto.bread.common.models

import android.net.Uri

val String.staticMerchandisingUriPng: Uri get() = Uri.parse("${ImageUris().staticMerchandisingUri}${this}.png")

val String.catHeroCropUriPng: Uri get() = Uri.parse("${ImageUris().catHeroCropUri}${this}.png")

val String.staticLoyaltyCartUriPng: Uri get() = Uri.parse("${ImageUris().staticLoyaltyCartUri}${this}.png")

val String.staticLoyaltyMeetCyreRixUriPng: Uri get() = Uri.parse("${ImageUris().staticLoyaltyMeetCyreRixUri}${this}.png")

val String.pathUri: Uri get() = Uri.parse("https://www.bakery.example${this}")

/**
 * Appends ".jpg" rather than ".png", matching the two order-confirmation getters below.
 */
val String.staticRewardStoreUri: Uri get() = Uri.parse("${ImageUris().staticRewardStoreImagesUri}${this}.jpg")

val String.staticLoyaltyRewardsPageUriPng: Uri get() = Uri.parse("${ImageUris().staticLoyaltyRewardsPageUri}${this}.png")

val String.staticLoyaltyPointsHomeCardUriPng: Uri get() = Uri.parse("${ImageUris().staticLoyaltyPointsHomeCardUri}${this}.png")

val String.productUriPng: Uri get() = Uri.parse("${ImageUris().productUri}${this}.png")

val String.subscriptionsUriPng: Uri get() = Uri.parse("${ImageUris().subscriptionsUri}${this}.png")

val String.cafeFrontageUri: Uri get() = Uri.parse("${ImageUris().cafeFrontage}${this}.jpg")

val String.inCafePickUpImage: Uri get() = Uri.parse("${ImageUris().inCafePickUpImageUri}${this}.jpg")

val String.cartSizeRewardsUriPng: Uri get() = Uri.parse("${ImageUris().cartSizeRewardsUri}${this}.png")
