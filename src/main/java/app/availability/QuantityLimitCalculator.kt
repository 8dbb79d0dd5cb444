package app.availability

import com.telneto.bread.common.models.ItemQuantityRulesData
import com.telneto.bread.common.models.RuleSet
import com.telneto.bread.common.models.RuleSetType
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import coil.util.k_2
import app.cart.utils.CartHelper
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

/**
 * This class is used for real-time inventory
 * calculate item's remaining quantity in cart for different days
 * according to item's quantity rules
 *
 */
class QuantityLimitCalculator @Inject constructor(
    private val cartModel: OrderCartManager,
    private val globalConfigModel: GlobalConfigModel
) {
    /**
     * calculate quantity limit, default is 10
     *
     * @param quantityDifference quantity difference
     * @param itemId the target menu item id
     * @return quantity limit
     */
    fun computeQuantityLimit(
        quantityDifference: Int,
        itemId: Long
    ): QuantityLimit {
        // findActiveRuleSet returns only the first rule set listing the item, and only when its
        // type matches. So at most one of these two is non-null.
        val xRuleSet = findActiveRuleSet(itemId, RuleSetType.STATIC)
        val rtiRule = findActiveRuleSet(itemId, RuleSetType.RTI)
        //init item limit
        val qLimit = 10
        // With no static rule matching the fulfillment date, the limit is 10.
        val xLimit = getDayOffsetLimit(xRuleSet) ?: qLimit
        //add quantity difference
        var cartFreq = CartHelper.cartItems(cartModel).count { cartItem -> cartItem.itemId == itemId }
        cartFreq += quantityDifference
        val rtiLimit = getDayOffsetLimit(rtiRule)
        //calculate minimum limit is priority
        val limit = minOf(xLimit, rtiLimit ?: xLimit)
        val showRtiAlert = rtiLimit != null && rtiLimit < xLimit && rtiLimit > 0
        // With real-time inventory off, rules are ignored and the limit is always 10.
        return if (globalConfigModel.isRealtimeInventoryEnabled) {
            QuantityLimit(rtiRule?.i18nMessage, limit, cartFreq, showRtiAlert)
        } else {
            QuantityLimit(null, qLimit, cartFreq, false)
        }
    }

    /**
     * return the date range specific limit
     *
     * @param ruleSet rule set
     * @return the limit
     */
    public fun getDayOffsetLimit(ruleSet: RuleSet?): Int? {
        val wantedDateTime = cartModel.cart?.cartSummary?.fulfillmentTime
        // The first offset with a non-negative limit whose range holds the fulfillment time wins.
        // Without a fulfillment time none match.
        val dayOffset = ruleSet?.dayOffset?.firstOrNull { dayOffset ->
            //negative limit: rule not applied on cart
            if (dayOffset.qtyLimit < 0) {
                return@firstOrNull false
            }

            val now = DateTime.now()
            val ruleStart = now.plusDays(dayOffset.fromOffset.toInt())
            val ruleEnd = now.plusDays(dayOffset.toOffset.toInt())
            if (wantedDateTime == null) {
                return@firstOrNull false
            }
            val ruleRange =
                Interval(ruleStart.withTimeAtStartOfDay(), ruleEnd.plusDays(1).withTimeAtStartOfDay())
            ruleRange.contains(wantedDateTime)
        }
        return dayOffset?.qtyLimit?.toInt()
    }

    /**
     * calculate remaining quantity per item
     *
     * @param itemId itemId
     * @return remaining quantity number
     */
    fun getRemainingQuantity(itemId: Long?): Int {
        // A null id is looked up as 0.
        val menuItemId = itemId ?: 0
        return computeQuantityLimit(0, menuItemId).remainingCount
    }

    companion object {

        /**
         * check whether rule set is active
         *
         * @param id item id to be search for
         * @param expectType expected type to be search
         * @return target rule set
         */
        private fun findActiveRuleSet(id: Long, expectType: RuleSetType): RuleSet? {
            val xRuleSet: RuleSet? = ItemQuantityRulesData.itemsQuantityRules
                ?.quantityRules
                ?.rulesets
                ?.find { ruleSet -> ruleSet.itemIds.contains(id) }

            // A rule set without a type counts as STATIC.
            val ruleType = xRuleSet?.type ?: RuleSetType.STATIC
            if (ruleType != expectType) {
                return null
            }

            //check active time range
            val from = xRuleSet?.ruleEffFromDate
            val end = xRuleSet?.ruleEffToDate
            var isInRang = false
            //only a format that fails to parse moves on to the next one
            for (format in arrayOf("yyyy-MM-dd HH:mm",
                    "YYYY-MM-dd'T'HH:mm:ssZZ", "yyyy-MM-dd")) {
                // No start date means the rule set is never active.
                if (from == null) {
                    break
                }
                try {
                    // Empty dates throw nothing, so the loop breaks with isInRang still false.
                    if (from.isEmpty() == false &&
                        end?.isEmpty() == false) {
                        // Keeps the offset written in the string instead of converting to the
                        // default zone.
                        val formatter = DateTimeFormat.forPattern(format).withOffsetParsed()
                        val fStart = formatter.parseDateTime(from)
                        val fEnd = formatter.parseDateTime(end)
                        val now = DateTime.now()
                        isInRang = k_2.M(now, fStart, fEnd)
                    }
                } catch (ignored: Exception) {
                    continue
                }
                break
            }
            if (isInRang) {
                return xRuleSet
            }
            return null
        }
    }
}
