/*
 * Shows a list of allergens in two modes chosen at construction. With enableSelection, each row's
 * button gets an ActionClickListener2 of kind 0, which toggles the allergen and calls back into
 * styleAllergen to restyle the row. Without it, rows are read-only and a row is flagged with a
 * warning background and alert icon when showAllergens is true or its name appears in
 * selectedI18nAllergens. Callers assign allergens and selectedI18nAllergens directly; these are
 * plain properties whose setters do not notify the adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braze.jetpackcompose.contentcards.g_2
import com.telneto.bread.R
import com.telneto.bread.common.models.SelectableAllergen
import app.compat.ResourceColors

class AllergenAdapter(
    val enableSelection: Boolean,
    val showAllergens: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to true by the kind 0 click handler whenever a row is toggled; nothing here resets it.
     */
    var changed = false
    var selectedI18nAllergens: List<String?> = emptyList()
    var allergens: List<SelectableAllergen> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_customize_allergen, parent, false)
        return AllergenViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val allergenViewHolder = holder as AllergenViewHolder
        val allergen: SelectableAllergen = allergens[position]
        // Example: with showAllergens false and selectedI18nAllergens holding "Milk", a "Milk" row
        // is flagged and a "Soy" row is not; with showAllergens true every row is flagged. The
        // value is ignored when enableSelection is true.
        val isSelectedString = showAllergens || selectedI18nAllergens.contains(allergen.i18nName)
        var allergenName = allergenViewHolder.allergenName
        allergenName?.text = allergen.i18nName
        // Runs before the flagged branch so that its background and content description can be
        // overwritten there; it also resets views recycled from earlier rows.
        styleAllergen(allergenViewHolder, allergen)
        var allergenButton = allergenViewHolder.allergenButton
        if (enableSelection) {
            if (allergenButton != null) {
                allergenButton.setOnClickListener(
                    ActionClickListener2(
                        this,
                        0,
                        allergen,
                        allergenViewHolder
                    )
                )
            }
        } else if (isSelectedString) {
            var alertIcon = allergenViewHolder.alertIcon
            if (alertIcon != null) {
                alertIcon.visibility = View.VISIBLE
            }
            if (allergenButton != null) {
                allergenButton.background = ResourceColors.getDrawable(
                    allergenViewHolder.context,
                    R.drawable.list_item_allergen_warning
                )
            }
            if (allergenButton != null) {
                allergenButton.contentDescription = allergen.i18nName
            }
        } else {
            // Only the icon needs resetting here, because styleAllergen has already restored the
            // unselected background.
            allergenViewHolder.alertIcon?.visibility = View.GONE
        }
    }

    /**
     * The selected look needs both isSelected and enableSelection, so in read-only mode every row
     * gets the unselected look.
     */
    fun styleAllergen(holder: AllergenViewHolder, allergen: SelectableAllergen) {
        var selectedImage: ImageView?
        var allergenButton: View?
        if (allergen.isSelected && enableSelection) {
            allergenButton = holder.allergenButton
            if (allergenButton != null) {
                allergenButton.setBackgroundResource(R.drawable.list_item_allergen_selected)
            }
            var allergenName = holder.allergenName
            if (allergenName != null) {
                allergenName.setTextColor(
                    ResourceColors.getColor(
                        holder.context,
                        R.color.white
                    )
                )
            }
            selectedImage = holder.selectedImage
            if (selectedImage != null) {
                selectedImage.setVisibility(View.VISIBLE)
            }
        } else {
            allergenButton = holder.allergenButton
            if (allergenButton != null) {
                allergenButton.setBackgroundResource(R.drawable.list_item_allergen_unselected)
            }
            var allergenName2 = holder.allergenName
            if (allergenName2 != null) {
                allergenName2.setTextColor(
                    ResourceColors.getColor(
                        holder.context,
                        R.color.dark_grey
                    )
                )
            }
            selectedImage = holder.selectedImage
            if (selectedImage != null) {
                // INVISIBLE keeps the check image's space in selectable rows so text does not
                // shift on toggle; GONE drops it in read-only rows.
                selectedImage.setVisibility(
                    if (enableSelection) View.INVISIBLE else View.GONE
                )
            }
        }
        allergenButton = holder.allergenButton
        if (allergenButton != null) {
            // Depends on isSelected alone, so a selected allergen gets the "selected button "
            // prefix even when selection is disabled.
            allergenButton.contentDescription =
                if (allergen.isSelected) g_2.t("selected button ", allergen.i18nName) else g_2.t("button ", allergen.i18nName)
        }
    }

    /**
     * An empty allergens list shows no rows.
     */
    override fun getItemCount(): Int {
        return allergens.size
    }
}
