package placard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import com.telneto.bread.features.pdp.retiredplacard.PlacardImageItem
import com.telneto.bread.features.pdp.retiredplacard.PlacardTextItems
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardComposables2
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewState

/**
 * The retired product's placard in compiled form, as the retired placard's preview block calls it:
 * the product image, its retired label, name and description, a gap, and the recommendations heading
 * when there is a state to read it from. A null state shows the header's spacers only.
 */
object PlacardViews {
    @JvmStatic
    fun render(state: RetiredPlacardViewState?, composer: Composer?, changed: Int) = LazyColumn {
        item(content = PlacardImageItem(state))
        item(content = PlacardTextItems(state, 0))
        item(content = RetiredPlacardComposables2.placardItemContent)
        if (state != null) item(content = PlacardTextItems(state, 1))
    }
}
