/*
 * Gson model for the subscription landing screen: nav bar text, two hero blocks, a marquee list
 * and a footer.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class SubscriptionLanding {
    @SerializedName("navBarText")
    val navBarText: String? = null

    @SerializedName("hero")
    val hero: LandingHero? = null

    @SerializedName("giftHero")
    val giftHero: LandingHero? = null

    /**
     * Starts as an empty list, so it stays empty when the key is absent.
     */
    @SerializedName("marquee")
    val marquee: List<UIComponentData> = mutableListOf()

    @SerializedName("footer")
    val footer: LandingFooter? = null
}
