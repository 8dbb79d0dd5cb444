/*
 * Builds spoken feedback for upsell and free-side rows. One extension announces an add or a
 * removal through the view's own accessibility announcement. The other sets a side row's content
 * description, then installs SideItemAccessibilityDelegate on the row.
 */
package app.availability

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SideItem
import java.math.BigDecimal

class AccessibilityAnnouncer {

    companion object{
        fun View.announceUpsellItem(itemName: String, addToCart: Boolean) = when(addToCart){
            true -> TelnetoApp.getRes().getString(R.string.successfully_added_upsell_item, itemName).let(::announceForAccessibility)
            else -> TelnetoApp.getRes().getString(R.string.successfully_remove_upsell_item, itemName).let(::announceForAccessibility)
        }
    }

    fun RelativeLayout.describeFreeSide(side: SideItem, hasAllergenConflict: Boolean){
        // Only a side whose price compares equal to zero and whose calories are nonzero gets a new
        // description. A null price fails the check and leaves the existing description in place.
        if(side.price?.compareTo(BigDecimal.ZERO) == 0 && side.getCalories() != 0.0) {
            if(!hasAllergenConflict) {
                contentDescription = TelnetoApp.getRes().getString(R.string.free_item_voice,side.name, side.getCalories().toInt())
            }else{
                contentDescription = TelnetoApp.getRes().getString(R.string.alert_side_item_allergen_conflict,side.name)
            }
        }
        // The delegate is installed on every call, always with true as its flag, whether or not a
        // description was set.
        this?.let { ViewCompat.setAccessibilityDelegate(this, SideItemAccessibilityDelegate(true)) }
    }
}
