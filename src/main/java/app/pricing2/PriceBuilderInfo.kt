/*
 * Carries the per-item inputs to calculatePrice: price, side, quantity multiplier, discount flag,
 * and the sequence number and origin used to match a cart line.
 */
package app.pricing2

import com.telneto.bread.common.models.SideItem
import java.math.BigDecimal

public data class PriceBuilderInfo(
    public final val price: BigDecimal,
    public final val calories: Double,
    public final val sideItem: SideItem?,
    public final val quantity: BigDecimal,
    public final val isEldaVoDiscount: Boolean,
    public final val sequenceNumber: Long?,
    public final val isFromCart: Boolean
) {
}
