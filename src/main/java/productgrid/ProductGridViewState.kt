/*
 * Snapshot of everything the product grid screen shows: title, hero, category lists, notification,
 * carousel, disclaimers and sub-category tabs. Plain fields change only by copying the whole
 * object. The MutableState fields (active tab, scroll flag, content card, loading) can be changed
 * in place, and every copy shares the same holder objects. notificationIcon and isLoading have
 * defaults, so callers may leave them out.
 */
package productgrid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.cart.ui.CartUpsellData
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.PdpDisclaimer
import com.telneto.bread.common.models.DisclaimerData as MenuCategoryDisclaimer
import com.telneto.bread.com.telneto.bread.features.LtoContentCardBraze as BaseCard
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.menu.productgrid.ProductGridCategory

data class ProductGridViewState(
    val categoryTitle: String,
    val hero: ProductCardItem?,
    val items: List<ProductGridCategory>,
    val notificationTitle: StringResource,
    val notificationDescription: StringResource,
    val notificationIcon: Int = R.drawable.ic_info_dark_green,
    val isNotificationVisible: Boolean,
    val carouselData: CartUpsellData?,
    val signupForTorsaDexButtonData: SignupForTorsaDexButtonData?,
    val menuCategoryDisclaimers: List<MenuCategoryDisclaimer>?,
    val pdpDisclaimer: PdpDisclaimer?,
    val subCategories: List<Pair<String, Long>>,
    val initialSubcategoryId: Long,
    val activeTabIndex: MutableState<Int>,
    val onSubCategoryTabTap: ((Int) -> Unit),
    val shouldNotScrollToTop: MutableState<Boolean>,
    val brazeLtoContentCardData: MutableState<BaseCard?>,
    val sugarWarningDisclaimer: String?,
    /** Turned on while the grid reloads with no categories loaded. */
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
) {
    /**
     * Checks the categories in order and returns true at the first one whose style is set; an
     * empty items list gives false.
     */
    fun hasAnyItemWithDetail(): Boolean {
        items.forEach {
            if ((it.style) != null) return true
        }
        return false
    }
}
