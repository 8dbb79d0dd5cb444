package com.telneto.bread.features.pdp

import android.net.Uri
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel

/**
 * A product page step that a modal or link runs later; [kind] selects it. Kind 8: the quantity
 * limit modal's contact link dials [arg] (the number) through the search placard's navigation.
 */
class PdpActionRunner(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> (target as SearchPlacardViewModel).navigationChannel.onPhoneNumber(Uri.parse("tel:$arg"))
        }
    }
}
