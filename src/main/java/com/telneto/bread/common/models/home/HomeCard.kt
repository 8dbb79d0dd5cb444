/*
 * Home-screen card models share one interface of display fields, which three classes implement:
 * Product, Subscription and Advertisement. Each class adds its own optional identifiers on top of
 * the shared fields. In each class, adaText defaults to the headlineText passed to the same
 * constructor. The cardType field is a separate nullable value, so nothing ties it to the class
 * that carries it.
 */
package com.telneto.bread.common.models.home

import androidx.compose.ui.graphics.Color
import com.braze.models.cards.Card
import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * The headline, image and accessibility text are vars, so they can be reassigned after
 * construction, while the other shared fields stay fixed; key is the only member that can never be
 * null.
 */
interface HomeCard {
    var headlineText: String?
    val headlineColor: Color?
    val bodyText: String?
    val bodyColor: Color?
    val overlayRGBAColor: Color?
    val linkText: String?
    val cardType: Type?
    var asyncImageData: AsyncImageData?
    var adaText: String?
    val nodeOrder: Int?
    val key: String
    /**
     * These three constants match the three implementing classes, but the cardType property is
     * nullable and is set independently of the class.
     */
    enum class Type { PRODUCT, SUBSCRIPTION, ADVERTISEMENT }

    /**
     * If placardId is omitted it defaults to -1 rather than null, and usingTargetRecommendations
     * defaults to false.
     */
    class Product(
        override var headlineText: String?,
        override val headlineColor: Color?,
        override val bodyText: String?,
        override val bodyColor: Color?,
        override val overlayRGBAColor: Color?,
        override val linkText: String?,
        override val cardType: Type?,
        override var asyncImageData: AsyncImageData?,
        override var adaText: String? = headlineText,
        val placardId: Long? = -1,
        override val nodeOrder: Int?,
        override val key: String,
        val usingTargetRecommendations: Boolean = false
    ) : HomeCard

    class Subscription(
        override var headlineText: String?,
        override val headlineColor: Color?,
        override val bodyText: String?,
        override val bodyColor: Color?,
        override val overlayRGBAColor: Color?,
        override val linkText: String?,
        override val cardType: Type?,
        override var asyncImageData: AsyncImageData?,
        override var adaText: String? = headlineText,
        val programOptionId: Int? = null,
        override val nodeOrder: Int?,
        override val key: String,
    ) : HomeCard

    /**
     * The optional upsellType, deeplink and Braze content card are stored alongside the shared
     * display fields.
     */
    class Advertisement(
        override var headlineText: String?,
        override val headlineColor: Color?,
        override val bodyText: String?,
        override val bodyColor: Color?,
        override val overlayRGBAColor: Color?,
        override val linkText: String?,
        override val cardType: Type?,
        override var asyncImageData: AsyncImageData?,
        override var adaText: String? = headlineText,
        val programOptionId: Int? = null,
        val upsellType: HomeMerchandisingCard.UpsellType? = null,
        override val nodeOrder: Int?,
        override val key: String,
        val deeplink: String? = null,
        val brazeContentCard: Card? = null,
    ) : HomeCard
}
