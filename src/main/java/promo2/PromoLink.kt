package promo2

import com.telneto.bread.common.extensions.StringResource

/**
 * onClick defaults to a no-op, so a link built without a handler does nothing.
 */
class PromoLink(
    val label : StringResource?,
    val onClick: () -> Unit = { } // TODO - navigate?
) {
    companion object {
        /** This class's Compose stability as compiled callers pass it on (0: stable). */
        @JvmField
        val stability = 0
    }
}
