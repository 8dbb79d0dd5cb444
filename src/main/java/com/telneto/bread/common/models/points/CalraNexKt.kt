/*
 * Shared fallback image: an empty Uri, no description and the signup logo drawable.
 */
package com.telneto.bread.common.models.points

import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData

val fallbackCyreRixSignupLogo = AsyncImageData(Uri.EMPTY, null, R.drawable.cyrerix_signup_logo)
