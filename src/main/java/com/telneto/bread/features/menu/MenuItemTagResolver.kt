package com.telneto.bread.features.menu

import androidx.compose.ui.graphics.Color
import app.ui.typography.ColorParser
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.PlacardTag
import com.telneto.bread.common.models.PlacardTagMapping
import com.telneto.bread.common.models.isEnabled
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.common.models.OptSet
import javax.inject.Inject

/**
 * Resolves [PlacardTagMapping] and [ProductCardStyle] data for menu items.
 *
 * Tag mappings come from [GlobalConfigModel.placardTagMappings], filtered by which tags
 * are assigned to an item.
 */
class MenuItemTagResolver @Inject constructor() {

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var commonUtils: ImageLoader

    @Inject
    lateinit var cartModel: CartViewModel2

    @Inject
    lateinit var subscriptionService: SubscriptionManager

    val defaultSubscriptionRuleCode: String?

    init {
        // Injection must run before any field below is read; until then each lateinit access
        // throws.
        TelnetoApp.appComponent.injectMenuFragment(this)

        // Read once at construction, while the subscription check below reads
        // DynamicPricing.currentRules on every call.
        defaultSubscriptionRuleCode = DynamicPricing.currentRules?.getDefaultSubscriptionRuleCode()
    }

    /**
     * Returns the best matching [PlacardTagMapping] for the given [optSet], or null if no
     * applicable tag is found.
     *
     * If the dynamic pricing rules mark the item as a subscription item, the mapping keyed by
     * [defaultSubscriptionRuleCode] is returned when no reward is applied and the user's
     * subscription is enabled.
     *
     * Otherwise, the item's tag IDs are intersected with the configured tag mappings.
     * When multiple tags match, the mapping with the lowest `priority` value wins (null
     * priority is treated as 0).
     *
     * A prefixed tag mapping is only eligible when YP2 menu content cards are enabled, the
     * current cafe has the prefix as a feature, and the YP2 tier found for the cafe's
     * feature flag lists the mapping's key among its eligible tags.
     *
     * @param optSet the opt set (placard) whose tags should be resolved
     * @return the resolved [PlacardTagMapping], or null if no tag matches
     */
    fun findPlacardTagMapping(optSet: OptSet): PlacardTagMapping? {
        // Check whether the dynamic pricing rules mark this item as a subscription item
        val subscriptionRules = DynamicPricing.currentRules
        // Missing rules or no item with a matching itemId both leave the item treated as
        // non-subscription.
        val dynamicItemRules = subscriptionRules?.items?.find { it.itemId == optSet.itemId }
        val isCashSubscriptionItem = dynamicItemRules?.subscription?.isSubscriptionItem == true

        if (!isCashSubscriptionItem) {
            val tagIds = getTagIdsForOptSet(optSet.itemId)

            val tagMappings = globalConfigModel.placardTagMappings

            // With no configured mappings the result is null, whatever tags the item has.
            val result = tagMappings?.let { tagMappings ->
                // Build a map of config key → tagMapping that match the item's tags
                tagMappings.filterValues { tagMapping ->
                    tagIds?.contains(tagMapping.tagId) == true
                }
                    // For each matched tag, resolve eligibility (YP2 prefix check).
                    // Returns null for ineligible entries.
                    .mapNotNull { (remoteConfigKey, tagMapping) ->
                        val eligibleMapping: PlacardTagMapping? = tagMapping.takeIf { tagMapping ->
                            val prefix = tagMapping.prefix
                            // An unprefixed mapping is always eligible, with no YP2 checks.
                            if (prefix.isNullOrBlank()) {
                                true
                            } else {
                                // A prefixed tag mapping requires the cafe to have the prefix
                                // as a feature and the matching YP2 tier to list this key
                                // as an eligible tag
                                val currentRewards = cartModel.cafeSession.currentCafe
                                val featureFlag =
                                    currentRewards?.getFeatureFlagWithPrefix(prefix)
                                val contentCards =
                                    globalConfigModel.yp2ContentCardData()?.get(featureFlag?.let { it.trim() }
                                        .orEmpty())

                                // All four conditions must hold; && stops at the first false one,
                                // but the cafe, flag and content-card lookups above have already
                                // run.
                                globalConfigModel.isYp2MenuContentCardEnabled &&
                                        globalConfigModel.yP2ValueConstructPrefix() == prefix &&
                                        currentRewards?.hasFeaturePrefix(prefix) == true &&
                                        contentCards?.eligibleTags?.contains(remoteConfigKey) == true
                            }
                        }

                        // Null here drops the entry, so an ineligible mapping can never win on
                        // priority.
                        eligibleMapping
                    }
                    .minByOrNull { it.priority ?: 0L }
            }

            // Lowest priority wins, and null counts as 0. Example: priorities 5, null and 2
            // resolve to the null one; a negative priority beats it. With no entries the result is
            // null.
            return result
        } else {
            // Subscription items ignore their own tags entirely. An applied reward or a disabled
            // subscription yields no tag even if tags would match.
            if (!subscriberPricingHelper.isRewardApplied() && RewardsModel.information?.subscriptionDetail.isEnabled()) {
                return globalConfigModel.placardTagMappings?.get(defaultSubscriptionRuleCode)
            } else {
                return null
            }
        }
    }

    /**
     * Returns the tag IDs assigned to the given opt set, or null if no tags are found.
     *
     * @param optSetId the placard identifier to look up
     * @return list of tag IDs, or null if not found
     */
    fun getTagIdsForOptSet(optSetId: Long): List<String>? {
        // Only rows for this exact optSetId are kept. Null tag IDs are dropped and duplicates
        // collapsed. A null repository result stays null rather than empty.
        return menuModel.findPlacardTags(optSetId)?.filterIsInstance<PlacardTag>()?.filter { it.optSetId == optSetId }
            ?.mapNotNull { it.tagId }?.distinct()
    }

    /**
     * Builds a [ProductCardStyle] from the card style nested in the given [tagMapping],
     * applying defaults for any missing or unparseable color values.
     *
     * Returns the default [ProductCardStyle] when product card styling is disabled or the
     * mapping has no card style.
     *
     * @param tagMapping the tag mapping whose card style should be used
     * @return a fully populated [ProductCardStyle]
     */
    fun buildCardStyleColors(tagMapping: PlacardTagMapping): ProductCardStyle {
        // When disabled, every field takes its default even if the mapping defines a card style.
        if (!globalConfigModel.isProductCardStylingEnabled) {
            return ProductCardStyle()
        }

        val card = tagMapping.cardStyle ?: return ProductCardStyle()
        // Without a strikethrough color, the strike price reuses the bolded price's color string,
        // so only both missing yields the TextSecondary default.
        val resolvedStrikeColor = card.strikethroughPriceColor ?: card.boldedPriceColor

        // Each color falls back to its own token only when its string is null.
        return ProductCardStyle(
            (card.availabilityButtonBackgroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.BgContent).value.toLong(),
            (card.availabilityButtonBorderColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.BorderDefault).value.toLong(),
            (card.availabilityButtonForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextSecondary).value.toLong(),
            (card.boldedPriceColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextPrimary).value.toLong(),
            (card.caffeineForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextPrimary).value.toLong(),
            (card.cardBackgroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.BgContent).value.toLong(),
            (card.primaryCTAAnimatedTextColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.Base).value.toLong(),
            (card.primaryCTABackgroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.BgBrandPrimary).value.toLong(),
            (card.primaryCTAForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.Base).value.toLong(),
            (card.primaryCTASelectedBackgroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.Base).value.toLong(),
            (card.primaryCTASelectedForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.BgContent).value.toLong(),
            (card.secondaryCTAForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.FgPrimary).value.toLong(),
            (card.sodiumForegroundColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextPrimary).value.toLong(),
            (card.subtitleColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextSecondary).value.toLong(),
            (card.titleColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextPrimary).value.toLong(),
            (resolvedStrikeColor?.let { ColorParser.fromHex(Color.Companion, it) } ?: ColorParser.TextSecondary).value.toLong(),
            0,
        )
    }
}
