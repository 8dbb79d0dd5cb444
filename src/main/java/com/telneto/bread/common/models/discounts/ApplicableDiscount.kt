/*
 * Holds the data for one discount in mutable fields, and writes out equals and hashCode by hand so
 * that the two IntArray item lists count by content. The generated data-class versions would
 * compare those arrays by reference, so two discounts with identical item lists would be unequal.
 * Both methods cover the same sixteen fields in declaration order, so a new field has to be added
 * to both to keep equal objects hashing alike.
 */
package com.telneto.bread.common.models.discounts

data class ApplicableDiscount(
        var endDate: String?,
        var autoApply: Boolean?,
        var startDate: String?,
        var discountId: Int?,
        var swapItemId: Int?,
        var couponUsage: String?,
        var sameDayOnly: Boolean?,
        var discountCode: String,
        var discountClass: String,
        var classificationType: String?,
        var customerDisplayText: String?,
        var loyaltyRequired: Boolean?,
        var eligibleItems: IntArray?,
        var requiredItems: IntArray?,
        var itemEligibleDiscount: Boolean,
        var discountNotEligibleMessage: String?
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different runtime class returns false here, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ApplicableDiscount

        if (endDate != other.endDate) return false
        if (autoApply != other.autoApply) return false
        if (startDate != other.startDate) return false
        if (discountId != other.discountId) return false
        if (swapItemId != other.swapItemId) return false
        if (couponUsage != other.couponUsage) return false
        if (sameDayOnly != other.sameDayOnly) return false
        if (discountCode != other.discountCode) return false
        if (discountClass != other.discountClass) return false
        if (classificationType != other.classificationType) return false
        if (customerDisplayText != other.customerDisplayText) return false
        if (loyaltyRequired != other.loyaltyRequired) return false
        // The var property is copied into a local so it can be smart-cast to non-null. Two null
        // arrays are equal, while null against any array, even an empty one, is unequal.
        val eligibleItems = this.eligibleItems
        if (eligibleItems != null) {
            val otherEligibleItems = other.eligibleItems ?: return false
            if (!eligibleItems.contentEquals(otherEligibleItems)) return false
        } else if (other.eligibleItems != null) return false
        val requiredItems = this.requiredItems
        if (requiredItems != null) {
            val otherRequiredItems = other.requiredItems ?: return false
            if (!requiredItems.contentEquals(otherRequiredItems)) return false
        } else if (other.requiredItems != null) return false
        if (itemEligibleDiscount != other.itemEligibleDiscount) return false
        if (discountNotEligibleMessage != other.discountNotEligibleMessage) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0 and Int
     * overflow simply wrapping. Since every field is a var, changing one after the object is
     * stored as a hash key changes this result.
     */
    override fun hashCode(): Int {
        var result = endDate?.hashCode() ?: 0
        result = 31 * result + (autoApply?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        // An Int's hash is its own value, so a discountId of 5 adds exactly 5.
        result = 31 * result + (discountId ?: 0)
        result = 31 * result + (swapItemId ?: 0)
        result = 31 * result + (couponUsage?.hashCode() ?: 0)
        result = 31 * result + (sameDayOnly?.hashCode() ?: 0)
        result = 31 * result + discountCode.hashCode()
        result = 31 * result + discountClass.hashCode()
        result = 31 * result + (classificationType?.hashCode() ?: 0)
        result = 31 * result + (customerDisplayText?.hashCode() ?: 0)
        result = 31 * result + (loyaltyRequired?.hashCode() ?: 0)
        result = 31 * result + (eligibleItems?.contentHashCode() ?: 0)
        result = 31 * result + (requiredItems?.contentHashCode() ?: 0)
        result = 31 * result + itemEligibleDiscount.hashCode()
        result = 31 * result + (discountNotEligibleMessage?.hashCode() ?: 0)
        return result
    }
}
