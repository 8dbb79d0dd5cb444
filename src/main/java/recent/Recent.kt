/*
 * Holds the ready-to-display state of one list entry: name, image, price, calories, availability
 * and its add, press and favorite callbacks. RecentItemFactory copies these with a step badge and
 * isPartOfCombo when they become parts of a RecentCombo.
 */
package recent

import app.caffeine.CaffeineWarningMessage
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.AvailabilityStage
import com.telneto.bread.common.models.ProductAvailability
import app.cart.items.PricePortion
import v1.PressHandler

data class Recent(
    val badge: Int?,
    val name: String,
    val image: AsyncImageData,
    val caloriesSideText: String,
    val customizations: String?,
    val portionPrice: PricePortion,
    val isAvailable: Boolean,
    val onAdd: () -> Unit,
    val onPress: PressHandler,
    val onFavorite: () -> Unit,
    val isPartOfCombo: Boolean,
    val caffeineWarningMessage: CaffeineWarningMessage,
    val favoriteId: Long?,
    val availabilityStage: AvailabilityStage,
    val availability: ProductAvailability,
    val hasHighSodium: Boolean,
    val hasHighSugar: Boolean,
    /** True when the item is priced for Sip Club (the price text carries the Sip Club mark). */
    val isTorsaDexCustomize: Boolean = false,
) : RecentEntry {
    /**
     * True only for the RETIRED and SEASONAL stages. The factory uses it to blank combo calories
     * and tell pricing about retired parts, and RecentCombo counts it as unavailable.
     */
    val isRetiredOrSeasonal: Boolean
        get() {
            return availabilityStage == AvailabilityStage.RETIRED
                    || availabilityStage == AvailabilityStage.SEASONAL
        }
}
