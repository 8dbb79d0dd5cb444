/*
 * Shows an add-or-edit allergens button. bind takes a Data bundle and either hides the whole view
 * or fills in the title, icon, click listener and accessibility text. When allergens are selected,
 * it also shows a centered flexbox list of them. The one adapter gets the selected allergens
 * together with the names of the conflicting ones, so the list can mark them.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AllergenAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.telneto.bread.R
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.pdp.AllergensLinkClickListener
import app.compat.ResourceColors

class AllergensButtonView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A single adapter instance is kept for the view's lifetime and reused on every bind.
     */
    val adapter = AllergenAdapter(false, false)

    init {
        inflate(getContext(), R.layout.add_and_customize_allergens, this)
    }

    /**
     * Declared after init so these lookups run against the inflated layout.
     */
    val allergensRecycler: RecyclerView? = findViewById(R.id.allergensRecycler)
    val addAllergensLayout: ConstraintLayout? = findViewById(R.id.addAllergensLayout)

    companion object {
        class Data(
            @StringRes val titleResId: Int,
            @DrawableRes val iconResId: Int,
            val clickListener: AllergensLinkClickListener,
            val selectedAllergens: ArrayList<SelectableAllergen>,
            val conflictedAllergens: List<SelectableAllergen>,
            val visible: Boolean
        )
    }

    fun bind(data: Data?) {
        // Hidden first, so a list shown by an earlier bind disappears when the new data has no
        // selected allergens.
        allergensRecycler?.isVisible = false
        if (data?.visible == true) {
            addAllergensLayout?.apply {
                // For selected names Milk and Egg, this gives "Selected food allergens Milk, Egg".
                // Null names are dropped, and an empty selection gives an empty description.
                contentDescription = if (data.selectedAllergens.isNotEmpty()) {
                    "Selected food allergens ${data.selectedAllergens.mapNotNull { it.i18nName }.joinToString()}"
                } else {
                    ""
                }
            }

            // The layout manager and adapter are reassigned on every bind, so repeated binds
            // replace rather than stack them.
            allergensRecycler?.also { recycler ->
                recycler.layoutManager = FlexboxLayoutManager(recycler.context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.CENTER
                    alignItems = AlignItems.CENTER
                }
                recycler.adapter = adapter
                recycler.isNestedScrollingEnabled = false
            }

            findViewById<TelnetoTextView>(R.id.addAllergensTitleTextView)?.text =
                context.getString(data.titleResId)
            findViewById<ImageView>(R.id.addEditItemImageView)?.apply {
                setImageDrawable(ResourceColors.getDrawable(this@AllergensButtonView.context, data.iconResId))
            }
            // The whole button area takes the caller's listener, not just the icon or title.
            addAllergensLayout?.setOnClickListener(data.clickListener)
            if (data.selectedAllergens.isNotEmpty()) {
                // The selected allergens are listed; those that conflict with the product are
                // flagged.
                adapter.selectedI18nAllergens = data.conflictedAllergens.map { it.i18nName }
                adapter.allergens = data.selectedAllergens
                adapter.notifyDataSetChanged()
                allergensRecycler?.isVisible = true
            }
            // Only data with visible set to true shows the view; null data takes the else branch
            // and hides it.
            this.isVisible = true
        } else {
            this.isVisible = false
        }
    }
}
