/*
 * Works out item prices for the current cafe and builds styled price and nutrition labels. Prices
 * prefer entries from DynamicPricing.currentRules, but only when the rules' cafe id matches the
 * cafe being priced. getCartItemPrice routes sides to the menu's side lookup and every other item
 * type to getOptSetDisplayPrice. getOptSetDisplayPrice and getOptSetOriginalPrice both use
 * getDynamicItem and also depend on the cart offers flag in the global config. The companion
 * functions need no injected state and are exposed as Java statics.
 */
package com.telneto.bread.order.model

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.injection.AppGlobals
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.originalPrice
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderMenuRepository
import java.math.BigDecimal
import javax.inject.Inject

class PotentialPriceCalculator @Inject constructor() {

    init {
        // Fills the lateinit fields below at construction, so instance methods can use them right
        // away.
        AppGlobals.appComponent.inject(this)
    }

    @Inject lateinit var menuModel: OrderMenuRepository
    @Inject lateinit var currentCafeModel: CafeSelectionManager
    @Inject lateinit var resourceUtils: CartItemFormatter
    @Inject lateinit var formatter: ItemHelper
    @Inject lateinit var globalConfigModel: GlobalConfigModel

    fun getCartItemPrice(cartItem: CartItem?): BigDecimal? {
        // A null cart item is priced at zero rather than null, so callers can sum the result
        // without extra checks.
        if (cartItem == null) return BigDecimal.ZERO
        return if (cartItem.type == MenuItemType.SIDE) {
            // Sides are looked up by item id in the current cafe's side map; an unknown id prices
            // at zero.
            val side = menuModel.findSideItemsById(currentCafeModel.currentCafeId)[cartItem.itemId]
            side?.price ?: BigDecimal.ZERO
        } else {
            val optSet = menuModel.repository.findOptSet(currentCafeModel.currentCafeId, cartItem.itemId)
            getOptSetDisplayPrice(optSet)
        }
    }

    fun getDiscountedItemPrice(itemId: Long?): BigDecimal? {
        val cafeId = currentCafeModel.currentCafe?.cafeId
        // This compares the selected cafe, not the item's own cafe, against the cafe the rules
        // were built for.
        val isDynamicPricedCafe = cafeId == DynamicPricing.currentRules?.context?.cafeId
        val item = DynamicPricing.currentRules?.items?.find { it.itemId == itemId }
        val adjPrice = item?.adjPrice

        // Uses BigDecimal compareTo, so scale is ignored: 4.50 against an original of 5.00 returns
        // 4.50, while 5.0 against 5.00 returns null because it is not lower.
        return if (isDynamicPricedCafe && item != null && adjPrice != null && adjPrice < item.originalPrice) adjPrice else null
    }

    fun getOptSetOriginalPrice(optSet: OptSet?): BigDecimal? {
        val isDynamicPricedCafe = optSet?.cafeId == DynamicPricing.currentRules?.context?.cafeId
        val dynamicItem = getDynamicItem(optSet, isDynamicPricedCafe)

        // The dynamic original price is used only when all three conditions hold; if any fails,
        // for example when cart offers are off, the opt set's own original price is returned.
        return if (isDynamicPricedCafe && globalConfigModel.isCartOffersEnabled && dynamicItem?.originalPrice != null) {
            dynamicItem.originalPrice
        } else {
            optSet.originalPrice
        }
    }

    fun getOptSetDisplayPrice(optSet: OptSet?): BigDecimal? {
        val isDynamicPricedCafe = optSet?.cafeId == DynamicPricing.currentRules?.context?.cafeId
        val item = getDynamicItem(optSet, isDynamicPricedCafe)

        // With cart offers enabled and a matching cafe, an adjusted price of 3.99 replaces an
        // original of 4.49; a missing adjPrice falls back to the original.
        return if (isDynamicPricedCafe && globalConfigModel.isCartOffersEnabled && item?.adjPrice != null) {
            item.adjPrice
        } else {
            optSet.originalPrice
        }
    }

    /**
     * The search always runs, but its result is discarded unless the caller already found the cafe
     * ids equal.
     */
    private fun getDynamicItem(optSet: OptSet?, isDynamicPricedCafe: Boolean): DynamicPricingRules.Items? {
        val items = DynamicPricing.currentRules?.items
        val item = items?.find { it.itemId == optSet?.itemId }
        return if (isDynamicPricedCafe) item else null
    }

    companion object {

        @JvmStatic
        fun buildNutritionLabel(
            nutritionLabel: String?,
            pointsLabel: String?,
            portion: String,
            calories: String,
            isTranslucent: Boolean,
            isComboOrCustomization: Boolean,
            discountedPriceTextColor: Color?,
            resetPriceTextColor: Color?
        ): AnnotatedString {
            return buildAnnotatedString {

                if (nutritionLabel != null && pointsLabel != null) {
                    // The id is the drawable's resource number as a string, so the Text that shows
                    // this string needs an inlineContent entry under that same key.
                    if (isComboOrCustomization) appendInlineContent(R.drawable.ico_sip_club.toString())

                    withStyle(
                        style = SpanStyle(
                            color = if (isTranslucent) ColorParser.translucentTextColor else discountedPriceTextColor ?: ColorParser.primaryPriceTextColor,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.None
                        )
                    ) {
                        append(" $nutritionLabel  ")
                    }

                    // The second value is shown struck through
                    withStyle(
                        style = SpanStyle(
                            color = if (isTranslucent) ColorParser.translucentTextColor else resetPriceTextColor ?: ColorParser.strikeThroughTextColor,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(pointsLabel)
                    }
                }

                // Empty parts are dropped before joining, so no stray separator appears: portion
                // "" with calories "250 Cal" gives " · 250 Cal", and two empty strings append
                // nothing.
                val prodTime = listOf(portion, calories).filter { it.isNotEmpty() }.joinToString(" · ")
                val bullet = " · "
                if (prodTime.isNotEmpty()) {
                    append(bullet)
                    append(prodTime)
                }
            }
        }

        @JvmStatic
        fun buildPriceText(
            formatter: PotentialPriceCalculator,
            price: String,
            discountedPrice: String,
            isComboOrCustomization: Boolean = false
        ): AnnotatedString {
            return buildAnnotatedString {
                if (isComboOrCustomization) appendInlineContent(R.drawable.ico_sip_club.toString())

                withStyle(
                    style = SpanStyle(color = ColorParser.discountedPriceTextColor, textDecoration = TextDecoration.None)
                ) {
                    // The asterisk is added only for combo or customized items and goes after the
                    // discounted price, before the struck-through original.
                    val torsaDexPriceTag = if (isComboOrCustomization) "*" else ""
                    append(discountedPrice + torsaDexPriceTag)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(color = ColorParser.strikeThroughTextColor, textDecoration = TextDecoration.LineThrough)
                ) {
                    append(price)
                }
            }
        }

        @JvmStatic
        fun getSidePrice(item: SideItem?) : BigDecimal {
            // A dynamic adjPrice wins only for a side in the rules' cafe; otherwise the side's own
            // price is used, then zero, so the result is never null.
            val side = (if(item?.cafeId == DynamicPricing.currentRules?.context?.cafeId) {
                DynamicPricing.currentRules?.items?.find { it.itemId == item?.itemId}
            } else {
                null
            })?.adjPrice ?: item?.price ?: BigDecimal.ZERO
            return side
        }

        @JvmStatic
        fun hasComboOrCustomization(item: CartItem?): Boolean {
            // This is recursive: a combo counts only if one of its children has a customization
            // child of its own, while any other item counts if a direct child is a customization.
            // A null item or null child list gives false.
            return item?.childItems?.any { child ->
                val comboWithCombo = item.type == MenuItemType.COMBO && hasComboOrCustomization(child)
                val cartHasCustomization = item.type != MenuItemType.COMBO && child.isCustomization

                comboWithCombo || cartHasCustomization
            } ?: false
        }
    }
}
