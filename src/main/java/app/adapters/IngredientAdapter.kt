/*
 * Shows a product's ingredients either as an image grid or as a plain name list. In grid mode each
 * row loads an ingredient image and dims it when the schedule marks that item as stocked out. The
 * isGrid flag decides both which layout is inflated and which holder fields are set, so binding
 * reads the fields that creation filled in.
 */
package app.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.availability.AvailabilityChecker2
import app.compat.ResourceColors
import coil.size.Scale
import com.telneto.bread.R
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.utils.ImageLoader

/**
 * @param context the context
 * @param imageLoader image loader for getting the icon
 * @param stockoutChecker checker for whether ingredients are stocked out
 */
class IngredientAdapter(private val context: Context,
                        private val imageLoader: ImageLoader,
                        private val stockoutChecker: AvailabilityChecker2) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list in place, and its size is the item count.
     */
    val ingredients = mutableListOf<ProductComponent>()

    /**
     * whether ingredients are shown as a grid
     */
    var isGrid = true

    /**
     * Passed to the availability lookup on each grid bind, including when it is null.
     */
    var schedule: ScheduleAndStockout? = null

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val holder = ImageTextViewHolder(LayoutInflater.from(group.context)
                .inflate(if (isGrid) R.layout.grid_item_ingredient else R.layout.list_item_ingredient, group, false))

        // A grid holder gets icon and title, a list holder only subtitle.
        if (isGrid) {
            holder.icon = holder.itemView.findViewById(R.id.ingredient_image)
            holder.title = holder.itemView.findViewById(R.id.ingredient_grid_name)
        } else {
            holder.subtitle = holder.itemView.findViewById(R.id.ingredient_list_name)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return ingredients.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageTextViewHolder
        if (isGrid) {
            // Every ingredient needs a variant; a null variant throws here.
            holder.title.text = ingredients[position].variant!!.name
            ingredients[position].variant!!.imageKey?.also {
                // A key ending in l or x has its last letter replaced with r, so "onion_l" becomes
                // "onion_r"; other keys pass unchanged.
                val key = if (it.endsWith("l") || it.endsWith("x")) {
                    it.replaceRange(it.length - 1, it.length, "r")
                } else {
                    it
                }
                imageLoader.loadImage(holder.icon,
                        imageLoader.ingredientImageUri,
                        key,
                        ".png",
                        R.drawable.ic_placeholder_ingredients,
                        Scale.FIT)
            }

            // check for ingredient stockout
            val itemId = ingredients[position].variant!!.itemId
            // Only the stocked-out-ingredient result dims the image and appends " unavailable" to
            // the spoken name.
            if (AvailabilityChecker2.getItemAvailability(itemId, schedule) == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT) {
                val image = holder.icon
                image.setColorFilter(ResourceColors.getColor(context, R.color.dim_grey), PorterDuff.Mode.MULTIPLY)
                holder.title.contentDescription = ingredients[position].variant!!.name + " unavailable"
            } else {
                // The filter and description are cleared because recycled holders may still carry
                // them from a stocked-out row.
                holder.icon.clearColorFilter()
                holder.title.contentDescription = null
            }
        } else {
            holder.subtitle.text = ingredients[position].variant!!.name
        }
    }
}
