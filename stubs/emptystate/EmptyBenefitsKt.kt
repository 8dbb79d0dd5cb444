// Stands in for the shrunk empty-benefits row that compiled plan cards call as emptystate.EmptyBenefitsKt: a
// "no benefits" line that still hands a tap to the card's item click (with no item).
package emptystate

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** The plan card's line when the plan lists no items. */
object EmptyBenefitsKt {
    @JvmStatic
    fun emptyBenefits(onClick: (Nothing?) -> Unit, composer: Composer?, changed: Int) =
        Text(stringResource(com.telneto.bread.R.string.no_benefits), Modifier.clickable { onClick(null) })
}
