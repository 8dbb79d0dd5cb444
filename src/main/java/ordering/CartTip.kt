package ordering

import app.cart.utils.getTip
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal

/** The cart's tip: its summary's tip, zero without a cart summary. */
val OrderCartManager.tip: BigDecimal
    get() = getTip(this)
