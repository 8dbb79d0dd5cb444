/*
 * Fills the food allergies row, but only when the enhanced allergens setting and the current
 * cafe's allergens feature are both on; otherwise the container is hidden. setup splits the
 * allergen names into a top line holding the first name and a bottom line holding the rest. It
 * then styles the title, icon and background as an add prompt when the list is null or empty and
 * as an edit prompt otherwise.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.order.CartModel as CartViewModel2
import javax.inject.Inject
import app.compat.ResourceColors
import app.di2.DaggerAppComponent

class AllergiesSelection : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    @Inject
    lateinit var cartModel: CartViewModel2

    init {
        // The cart model is taken from the app component before inflation and is read on each
        // setup call.
        cartModel = (TelnetoApp.getAppComponent() as DaggerAppComponent).cartModel.get()

        inflate(getContext(), R.layout.allergies_layout, this)
    }

    val container: ConstraintLayout? = findViewById(R.id.container)
    val allergenTextBottom: TelnetoTextView? = findViewById(R.id.allergenTextBottom)
    val allergiesTitleTextView: TelnetoTextView? = findViewById(R.id.allergiesTitleTextView)
    val icon: ImageView? = findViewById(R.id.icon_image)
    val selectAllergenTitleContainer: ConstraintLayout? = findViewById(R.id.selectAllergenTitleContainer)

    /**
     * Elvis binds tighter than &&, so a null current cafe makes only the feature half false.
     */
    private fun areAllergensEnabled(): Boolean = cartModel.globalConfig.isEnhancedAllergensEnabled &&
            cartModel.cafeSession.currentCafe?.hasFeature("allergens") ?: false

    fun setup(allergens: List<SelectableAllergen>?) {
        if (areAllergensEnabled()) {
            val formattedFirstLine = (allergens?.firstOrNull()?.let { "${it.i18nName}, " } ?: "")
            // For Milk, Egg, Soy this gives first "Milk, " and second "Egg, Soy, ". A single Milk
            // gives "Milk, " and "", and a null or empty list gives "" for both.
            val formatedLabelContent =
                (if ((allergens?.size ?: 0) > 1) "" + allergens?.first()?.i18nName + ", " else formattedFirstLine).let { first ->
                    var second = ""
                    if ((allergens?.size ?: 0) > 1) {
                        allergens?.subList(1, allergens.size)?.forEach { second += "${it.i18nName}, " }
                    }
                    Pair(first, second)
                }

            // trim removes the trailing space and dropLast the comma: "Milk, " becomes "Milk", and
            // "" stays "".
            val finalFirstLine = formatedLabelContent.first.trim().dropLast(1)
            val finalSecondLine = formatedLabelContent.second.trim().dropLast(1)
            findViewById<TelnetoTextView>(R.id.allergenText)?.let {
                it.text = finalFirstLine
            }
            allergenTextBottom?.text = finalSecondLine

            if (allergens.isNullOrEmpty()) {
                allergiesTitleTextView?.text = context.getString(R.string.any_food_allergies)
                allergiesTitleTextView?.setTextColor(ResourceColors.getColor(context, R.color.medium_green))
                icon?.setImageDrawable(ResourceColors.getDrawable(context, R.drawable.ic_add_item_green))
                icon?.setPadding(0, 3, 3, 0)
                selectAllergenTitleContainer?.setBackground(
                    ResourceColors.getDrawable(
                        context, R.drawable.select_allergens_background_white
                    )
                )
            } else {
                allergiesTitleTextView?.text = context.getString(R.string.edit_food_allergens)
                allergiesTitleTextView?.setTextColor(ResourceColors.getColor(context, R.color.black))
                icon?.setImageDrawable(ResourceColors.getDrawable(context, R.drawable.ic_edit_pencil))
                icon?.setPadding(0, 0, 3, 0)
                selectAllergenTitleContainer?.setBackground(
                    ResourceColors.getDrawable(
                        context, R.drawable.select_allergens_background_grey
                    )
                )
                // Only the edit branch makes the bottom line visible; the add branch leaves its
                // visibility as it was.
                allergenTextBottom?.visibility = VISIBLE
            }
            // Requests a new layout because the text lengths and icon padding may have changed.
            requestLayout()
        } else {
            // Only the container is hidden; the text fields keep whatever they held before.
            container?.visibility = GONE
        }
    }
}
