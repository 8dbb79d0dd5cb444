/*
 * Holds the onboarding screen content, with a default headline, button labels and three feature
 * cards used when callers omit them. getBackgroundImage picks the small-height key or the regular
 * key, builds a .jpg URI from the loader's base URL, and falls back to a bundled resource or an
 * empty URI when that fails.
 */
package com.telneto.bread.common.models.home

import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.utils.ImageLoader

data class AppOnboardingData(
    val title: String? = "YOUR REWARDS.\nYOUR WAY.",
    val bgImageKey: String?,
    val bgImageKeyForSmallHeight: String?,
    val primaryCtaText: String? = "Join for Free",
    val secondaryCtaText: String? = "Already a Member? Sign In",
    val continueGuestCtaText: String? = "or Continue as Guest",
    val displayContent: List<DisplayContent>? = listOf(
        DisplayContent(header = "UNLOCK YOUR FREE TREAT!", body = "Your favorite pastry or bagel is on us with your first purchase."),
        DisplayContent(header = "SO MANY SURPRISES!", body = "Personalized rewards, surprise offers, and so. much. more."),
        DisplayContent(header = "FREE DELIVERY FOR 30 DAYS!", body = "Deliciousness delivered to your door for one month.")
    ),
    val largeBackgroundImage: AsyncImageData?,
    val smallBackgroundImage: AsyncImageData?,
    val brazeNotificationCard: BrazeNotificationCard? = null
) {
    fun getBackgroundImage(imageLoader: ImageLoader?, fSmallScreen: Boolean): AsyncImageData {
        val imageUri = try {
            // A null loader throws on this non-null assertion, so the outer catch returns
            // Uri.EMPTY instead of the bundled fallback.
            with(imageLoader!!) {
                // Bundled drawable used when the remote image can't be resolved
                val fallback = Uri.parse("android.resource://" + context.packageName + "/2131230998")
                try {
                    // A null key for the chosen size throws on its assertion and lands in the
                    // inner catch. For example, fSmallScreen = true with bgImageKeyForSmallHeight
                    // = null returns the bundled resource URI.
                    if (fSmallScreen) {
                        ImageLoader.buildUri(bgImageKeyForSmallHeight!!, getImageBaseUrl(), ".jpg")
                    } else {
                        ImageLoader.buildUri(bgImageKey!!, getImageBaseUrl(), ".jpg")
                    }
                } catch (e: Exception) {
                    fallback
                }
            }
        } catch (e: Exception) {
            Uri.EMPTY
        }

        // Every path reaches this point, and fallbackResId is set the same way whichever URI was
        // chosen.
        return AsyncImageData(
            uri = imageUri,
            contentDescription = "background_image",
            fallbackResId = R.drawable.empty_with_bckg
        )
    }
}
