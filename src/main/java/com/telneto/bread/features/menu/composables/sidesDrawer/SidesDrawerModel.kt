package com.telneto.bread.features.menu.composables.sidesDrawer

import app.availability.SideItemSelector
import app.combo.SelectedSide
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.ItemHelper
import com.telneto.bread.order.OrderScheduleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import y4.a_2

/**
 * Builds drawer state from the current selection. Tapping a row or clearing the selection only
 * changes selectedSide, so buildState() must run again to show it.
 */
class SidesDrawerModel(
    val scope: a_2,
    val eventChannel: EventChannelManager,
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

    init {
        // Field injection done by hand from the app component.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        presentationFormatter = CalorieFormatter()
        schedulesAndQuantityRulesModel = appComponent.schedulesAndQuantityRulesModelProvider.get() as OrderScheduleRepository
        itemHelper = ItemHelper()
        imageLoader = appComponent.imageLoaderProvider.get() as ImageLoader
    }

    fun buildState(): SidesDrawerState {
        // Label reads "name • calories" with no calorie unit. getConflictingAllergenNames must not
        // return null here, or the !! throws.
        val s = selectedSide?.let { side ->
            val conflictingAllergenNames = side.getConflictingAllergenNames(allergenProvider())
            SelectedSide(
                "${side.name} \u2022 ${presentationFormatter.formatCaloriesWithoutLabel(side.calories)}",
                side.isFree(),
                { selectedSide = null },
                conflictingAllergenNames!!.joinToString(", ")
            )
        }

        val sideItemSelector = SideItemSelector()
        val scheduleAndStockout = schedulesAndQuantityRulesModel.scheduleAndStockout
        // Captured once so the sort compares every item against the same selection.
        val e = selectedSide

        // The selected side is listed first.
        val sortedSides = items
            .onEach { it.setAvailability(sideItemSelector.populateAvailability(it.itemId, scheduleAndStockout)) }
            .sortedByDescending { it.name == e?.name }

        val sides = sortedSides.map { item ->
            val conflictingAllergenNames3 = item.getConflictingAllergenNames(allergenProvider())
            val priceText = { itemHelper.getSidePriceText(item) }
            val name: String = item.name
            val price = priceText()
            val isSelected = selectedSide?.name == item.name
            val hasAllergenConflict = conflictingAllergenNames3!!.isNotEmpty()
            // The "no side" option never counts as included, even when free.
            val isIncluded = item.isFree() && !item.isNoSideOption()
            val imageUri = imageLoader.getImageUri(item.imgKey, imageLoader.iconDarkUri, ".png")
            val image = AsyncImageData(imageUri, "", R.drawable.ic_placeholder_product, "product_side")
            // Selecting only reassigns selectedSide; nothing is emitted on events here.
            SideItemData(name, price, isSelected, { selectedSide = item }, isIncluded, hasAllergenConflict, image)
        }

        return SidesDrawerState(s, sides)
    }
}
