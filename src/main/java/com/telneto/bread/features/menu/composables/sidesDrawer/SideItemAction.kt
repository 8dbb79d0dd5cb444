/*
 * Backs each side row with one callable whose job is fixed by the constructor that built it. The
 * label path reads availability, price and calories and returns a StringResource. The select path
 * sends a toggle event, stores the side on the model and launches an emit in the model's scope.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.order.model.PotentialPriceCalculator
import java.math.BigDecimal
import kotlinx.coroutines.launch
import com.telneto.bread.common.utils.CalorieFormatter
import com.telneto.bread.features.menu.composables.sidesDrawer.ToggleDrawer as AddAllergensButtonContent

/**
 * Mode 0 builds the price and calories label of [side]; mode 1 selects [side] when it is available.
 */
class SideItemAction private constructor(
    private val mode: Int,
    private val side: SideItem,
    private val viewModel: SidesDrawerModel
) : () -> Any {

    /**
     * Argument order picks the job: (side, model) builds the select action used for row taps.
     */
    constructor(side: SideItem, viewModel: SidesDrawerModel) : this(1, side, viewModel)

    /**
     * (model, side) builds the label action.
     */
    constructor(viewModel: SidesDrawerModel, side: SideItem) : this(0, side, viewModel)

    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                val calories = CalorieFormatter.formatCalories(null, side.getCalories())
                // Availability is checked first, so an out-of-stock side shows only the stock
                // label, even when it is free.
                return if (side.availability != ProductAvailability.AVAILABLE) {
                    StringResource(R.string.out_of_stock)
                } else if (side.price?.compareTo(BigDecimal.ZERO) != 0) {
                    val price = PotentialPriceCalculator.getSidePrice(side)
                    val formattedPrice = viewModel.itemHelper.formatWithDollar(price)
                    StringResource("$formattedPrice \u2022 $calories")
                } else {
                    StringResource(calories)
                }
            }
            else -> {
                if(side.availability == ProductAvailability.AVAILABLE)
                {
                    // The toggle is sent and the side stored before the emit coroutine starts, so
                    // collectors see an updated model.
                    viewModel.eventChannel.send(AddAllergensButtonContent(false))
                    viewModel.selectedSide = side
                    viewModel.scope.launch(block = EmitSideItemCoroutine(viewModel, side))
                }
                return Unit
            }
        }
    }
}
