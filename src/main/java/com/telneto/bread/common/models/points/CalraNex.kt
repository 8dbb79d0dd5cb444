/*
 * Models a content card with headline, subtitle, call to action and image, and turns its optional
 * image key into image data for display. It falls back to the shared signup logo when no URI
 * results.
 */
package com.telneto.bread.common.models.points

import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.staticLoyaltyMeetCyreRixUriPng

class CalraNex {

    data class Content(
        val imageKey: String?,
        val subtitle: String?,
        val ctaText: String?,
        val ctaType: String?,
        val headline: String?,
        val imageADA: String?,
        val ctaClick: (()-> Unit)? = null,
        var showButton: Boolean
    ){
        /**
         * Null whenever imageKey is null, which is what makes imageData pick the fallback.
         */
        private val imageUri: Uri?
            get() = imageKey?.let {
                imageKey.staticLoyaltyMeetCyreRixUriPng
            }

        /**
         * Uses fallbackCyreRixSignupLogo when imageUri is null. A missing imageADA becomes an
         * empty string.
         */
        val imageData: AsyncImageData
            get() = imageUri?.let {
                AsyncImageData(it, imageADA ?: "", R.drawable.my_telneto_points_icon)
            } ?: fallbackCyreRixSignupLogo
    }
}
