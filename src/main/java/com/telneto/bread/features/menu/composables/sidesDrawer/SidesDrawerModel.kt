/*
 * Turns the side items and the current selection into a SidesDrawerState: an optional summary of
 * the chosen side plus one display row per side. The init block assigns the dependencies. Each
 * buildState call then reads selectedSide, the allergen provider and the repository's schedule and
 * stockout data. It also writes availability onto each passed-in SideItem in place.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import app.availability.SideItemSelector
import app.availability.SideItemSelector.Companion.availabilityFor
import app.combo.SelectedSide
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.order.OrderScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import y4.a_2

class SidesDrawerModel(
    val scope: a_2,
    val eventChannel: EventChannelManager<Any>,
    val allergenProvider: () -> List<String>,
    val items: List<SideItem>,
    var selectedSide: SideItem?
) {
    @Inject
    lateinit var presentationFormatter: CalorieFormatter

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var itemHelper: ItemHelper

    @Inject
    lateinit var imageLoader: ImageLoader

    val events = MutableSharedFlow<SideItem?>()
    val actionHandler = events.asSharedFlow()

    /**
     * Each injected field is set here directly, so it is ready before buildState can run.
     */
    init {
        // Field injection done by hand from the app component.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        presentationFormatter = CalorieFormatter()
        schedulesAndQuantityRulesModel = appComponent.schedulesAndQuantityRulesModelProvider.get() as OrderScheduleRepository
        itemHelper = ItemHelper()
        imageLoader = appComponent.imageLoaderProvider.get() as ImageLoader
    }

    fun buildState(): SidesDrawerState {
        // Present only when a side is selected. The label is the name, a bullet, then the calorie
        // text without a label. The third argument clears selectedSide, so the next buildState
        // returns no summary.
        val s = selectedSide?.let { side ->
            val conflictingAllergenNames = side.getConflictingAllergenNames(allergenProvider())
            SelectedSide(
                "${side.name} \u2022 ${CalorieFormatter.formatCaloriesWithoutLabel(presentationFormatter, side.getCalories())}",
                side.isFree,
                { selectedSide = null },
                conflictingAllergenNames!!.joinToString(", ")
            )
        }

        val sideItemSelector = SideItemSelector()
        val scheduleAndStockout = schedulesAndQuantityRulesModel.scheduleAndStockout
        // Sorting a Boolean in descending order puts the matches first and keeps the rest in their
        // order, so [A, B, C] with B selected becomes [B, A, C]. With nothing selected, items with
        // a null name match and move to the front.
        val e = selectedSide

        // The selected side is listed first.
        val sortedSides = items
            .onEach { it.availability = it.itemId.availabilityFor(scheduleAndStockout) }
            .sortedByDescending { it.name == e?.name }

        val sides = sortedSides.map { item ->
            val conflictingAllergenNames3 = item.getConflictingAllergenNames(allergenProvider())
            // Evaluated once just below; the cast throws if the action's result is not a
            // StringResource.
            val priceText = { SideItemAction(this, item)() as StringResource }
            val name: String = item.name.orEmpty()
            val price = priceText()
            // Matched by name, so every item sharing the selected name is marked.
            val isSelected = selectedSide?.name == item.name
            // Like the summary, this throws if the conflicting-allergen list comes back null.
            val hasAllergenConflict = conflictingAllergenNames3!!.isNotEmpty()
            val isIncluded = item.isFree && !item.isNoSideOption
            val imageUri = imageLoader.buildImageUri(item.imgKey.orEmpty(), imageLoader.iconImageDarkUri, ".png")
            val image = AsyncImageData(imageUri, "", R.drawable.ic_placeholder_product, "product_side")
            SideItemData(name, price, isSelected, SideItemAction(item, this), isIncluded, hasAllergenConflict, image)
        }

        return SidesDrawerState(s, sides)
    }
}
