/*
 * Binds a list of VisibleItems into drawer rows, each showing an image, a name, a price and
 * calorie line, and free or allergen-conflict tags. onCreateViewHolder inflates one row layout
 * wrapped in SizesItemViewHolder; onBindViewHolder resets the recycled row, lets bind apply the
 * selected styling for selectedPosition, then fills the row according to whether the item is a
 * SideItem, an OptSet or a ModifierItem. The allergens list given at construction is matched
 * against each item's allergen names to decide whether the conflict tag shows. Sides get their
 * spoken description from the announcer, other rows from content descriptions.
 */
package com.telneto.bread.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.availability.AccessibilityAnnouncer
import coil.size.Scale
import com.telneto.bread.R
import com.telneto.bread.common.extensions.containsAnyOf
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.VisibleItems
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.model.PotentialPriceCalculator
import app.compat.ResourceColors
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

class PlacardDrawerRecyclerViewAdapter constructor(
    private val context: Context,
    private val items: ArrayList<VisibleItems>,
    private val imageLoader: ImageLoader,
    private val allergens: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row; it is compared with each bound position, so a row only
     * restyles when it is rebound after this changes.
     */
    var selectedPosition = 0
    /**
     * Equals the list size; an empty list yields 0 either way.
     */
    override fun getItemCount() = items.let {
        if (it.isNotEmpty()) {
            it.count()
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SizesItemViewHolder.
        val holder = viewHolder as SizesItemViewHolder
        val item = items[position]
        val priceFormatter = PriceFormatter()
        // At most one decimal and no trailing zero: 250.0 becomes "250", 12.34 becomes "12.3".
        val decimalFormat: NumberFormat = DecimalFormat("0.#")
        val announcer = AccessibilityAnnouncer()

        holder.name.text = item.imageName
        holder.bind(item, selectedPosition == position)
        // Tags and alpha are reset because rows are recycled and an earlier item may have shown a
        // tag or dimmed the row.
        holder.freeTag.visibility = View.GONE
        holder.allergenTag.visibility = View.GONE
        holder.itemView.alpha = 1f

        when (item) {
            is SideItem -> {
                // The no-side choice gets its image but an empty price line and no tags.
                if ("No Side" == item.imageName) {
                    holder.freeTag.visibility = View.GONE
                    holder.allergenTag.visibility = View.GONE
                    holder.priceAndNutrition.text = ""
                    imageLoader.loadImage(
                        holder.image,
                        imageLoader.iconImageDarkUri,
                        item.imgKeyActPlacard,
                        ".png",
                        R.drawable.ic_loading_placeholder_product,
                        Scale.FIT
                    )
                } else {
                    val priceText = mutableListOf<String>()
                    val nutritionText = mutableListOf<String>()
                    imageLoader.loadImage(
                        holder.image,
                        imageLoader.iconImageDarkUri,
                        item.imgKeyActPlacard,
                        ".png",
                        R.drawable.ic_loading_placeholder_product,
                        Scale.FIT
                    )
                    val priceAndNutrition: String
                    val nutritionText2: String

                    if (item.availability == ProductAvailability.AVAILABLE) {
                        // compareTo ignores BigDecimal scale, so 0.00 counts as free; a null price
                        // gives null != 0, which is true, so it takes the priced path.
                        if (item.price?.compareTo(BigDecimal.ZERO) != 0) {
                            val price =
                                PriceFormatter.formatPrice(PotentialPriceCalculator.getSidePrice(item))
                            priceText.add(price)
                            nutritionText.add(price)
                            with(announcer) { holder.paletteItem.describeFreeSide(item, false) }
                        } else {
                            // Only free sides get the free tag, and an allergen match below swaps
                            // it for the conflict tag.
                            holder.freeTag.visibility = View.VISIBLE
                            if (allergens.isNotEmpty()) {
                                // The first matching allergen stops the loop; until then each
                                // non-matching allergen describes the side as not conflicting.
                                for (allergen in allergens) {
                                    if (item.getItemAllergensNames().contains(allergen)) {
                                        holder.allergenTag.visibility = View.VISIBLE
                                        holder.freeTag.visibility = View.GONE
                                        holder.allergenTag.showConflictTag()
                                        with(announcer) { holder.paletteItem.describeFreeSide(item, true) }
                                        break
                                    } else {
                                        if (!item.getItemAllergensNames().contains(allergen)) {
                                            with(announcer) { holder.paletteItem.describeFreeSide(item, false) }
                                        }
                                        continue
                                    }
                                }
                            } else {
                                with(announcer) { holder.paletteItem.describeFreeSide(item, false) }
                            }
                        }

                        // Zero calories are left out; otherwise a priced side with price P and
                        // 250.0 calories shows "P - 250 Cal" and speaks "P - 250 calories", while
                        // a free one shows just "250 Cal".
                        if (item.getCalories() != 0.0) {
                            decimalFormat.format(item.getCalories()).also {
                                priceText.add("$it Cal")
                                nutritionText.add("$it calories")
                            }
                        }
                        priceAndNutrition = TextUtils.join(" - ", priceText)
                        nutritionText2 = TextUtils.join(" - ", nutritionText)
                    } else {
                        // Any availability other than AVAILABLE puts the out-of-stock string in
                        // both text and description and dims the row.
                        priceAndNutrition = context.getString(R.string.out_of_stock)
                        nutritionText2 = context.getString(R.string.out_of_stock)
                        holder.itemView.alpha = 0.6f
                    }
                    holder.priceAndNutrition.apply {
                        text = priceAndNutrition
                        contentDescription = nutritionText2
                    }
                }
            }
            is OptSet -> {
                // An OptSet with an empty portion keeps only the reset tags and alpha and the name
                // set above.
                if (item.portion.isNotEmpty()) {
                    imageLoader.loadProductImage(
                        holder.image,
                        item.imgKeyActPlacard,
                        R.drawable.ic_loading_placeholder_product
                    )

                    val caloriesStr: String
                    val caloriesContentDescriptionStr: String

                    val nutrientSuffix = item.nutrientSuffix
                    // When the suffix matches "fl oz", it is appended: 150.0 calories with suffix
                    // "12 fl oz" gives "150 Cal 12 fl oz". The spoken form is the same in both
                    // branches and passes the unformatted calories to the string resource.
                    if (nutrientSuffix != null && nutrientSuffix.containsAnyOf(
                            true,
                            "fl oz"
                        )
                    ) {
                        caloriesStr = decimalFormat.format(item.getCalories()) + " Cal " + nutrientSuffix
                        caloriesContentDescriptionStr = context.getString(
                            R.string.placard_calories_description,
                            item.getCalories()
                        )
                    } else {
                        caloriesStr = decimalFormat.format(item.getCalories()) + " Cal"
                        caloriesContentDescriptionStr = context.getString(
                            R.string.placard_calories_description,
                            item.getCalories()
                        )
                    }
                    when (item.productAvailability) {
                        // Stocked-out option sets replace the name, hide the price line and call
                        // bind again with false, so even the selected row loses its highlight.
                        ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET -> {
                            holder.name.setText(R.string.unavailable)
                            holder.priceAndNutrition.visibility = View.GONE
                            holder.itemView.alpha = 0.6f
                            holder.bind(item, false)
                        }
                        else -> {
                            // Made visible again because a recycled row may have hidden it for a
                            // stocked-out item.
                            holder.priceAndNutrition.visibility = View.VISIBLE
                            // With isIgnoreNutrition set, the text is cleared.
                            if (!item.isIgnoreNutrition) {
                                holder.priceAndNutrition.apply {
                                    text = caloriesStr
                                    contentDescription = caloriesContentDescriptionStr
                                }
                            } else {
                                holder.priceAndNutrition.apply {
                                    text = ""
                                    contentDescription = null
                                }
                            }
                            // Option sets never show the free tag; only the allergen conflict tag
                            // can appear, on the first matching allergen.
                            for (allergen in allergens) {
                                if (item.getItemAllergensNames().contains(allergen)) {
                                    holder.allergenTag.visibility = View.VISIBLE
                                    holder.freeTag.visibility = View.GONE
                                    holder.allergenTag.showConflictTag()
                                    break
                                }
                            }
                        }
                    }
                }
            }
            is ModifierItem -> imageLoader.loadProductImage(
                holder.image,
                item.imgKeyActPlacard,
                R.drawable.ic_loading_placeholder_product
            )
        }
    }

    /**
     * Every row uses the same layout, so the second parameter is not read.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) =
        SizesItemViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.list_item_action_palette_drawer, viewGroup, false)
        )

    /**
     * Inner so it can reach the adapter's context for drawables and colors.
     */
    inner class SizesItemViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.bottomsheet_image)
        val name: TextView = itemView.findViewById(R.id.bottom_sheet_name)
        val priceAndNutrition: TextView =
            itemView.findViewById(R.id.bottom_sheet_price_and_nutrition)
        private val imageBorder: RelativeLayout =
            itemView.findViewById(R.id.bottomsheet_image_border)
        val freeTag: ImageView = itemView.findViewById(R.id.freeItemTag)
        val paletteItem: RelativeLayout = itemView.findViewById(R.id.listItemActionPaletteDrawer)
        val allergenTag: AllergenConflictView = itemView.findViewById(R.id.allergenConflictTagView)

        init {
            // Set once per holder; the selection border is drawn on imageBorder, not on this
            // image.
            image.background = ResourceColors.getDrawable(context, R.drawable.drawer_circle_unselected_state)
        }

        // Applies selection styling only; image, price line and tags are set by onBindViewHolder.
        fun bind(item: VisibleItems, selected: Boolean) {
            var name: String = item.imageName.orEmpty()
            val textColor: Int
            val itemBorder: Drawable?

            if (selected) {
                // The suffix goes only into the content description, so a screen reader hears
                // "Large selected" while the label still shows "Large".
                name += " selected"
                textColor = R.color.dark_green
                itemBorder = context.getDrawable(R.drawable.palette_image_selected)
            } else {
                textColor = R.color.bottomSheet_unselected_text
                itemBorder = null
            }
            this.name.contentDescription = name
            this.name.setTypeface(this.name.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
            this.name.setTextColor(context.resources.getColor(textColor))
            if (itemBorder != null) {
                imageBorder.background = itemBorder
            } else {
                // Resource 0 clears the background, removing a border left from a previously
                // selected item.
                imageBorder.setBackgroundResource(0)
            }
        }

    }
}
