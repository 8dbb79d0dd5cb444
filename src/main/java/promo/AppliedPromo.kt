/*
 * Pairs a promotion status with its date and price text resources.
 */
package promo

import com.telneto.bread.common.extensions.StringResource

data class AppliedPromo(val status: PromotionStatus, val dateText: StringResource, val priceText: StringResource)
