/*
 * Shows the low-rating reasons as a list of checkboxes, one row per entry in items. Each row is
 * inflated from list_item_low_rating_reasons and wrapped in a ReasonViewHolder. Binding copies an
 * entry's text and checked state to the row's checkbox. A user's tap then reports the row's
 * position and new state to the view model's selectCheckBox.
 */
package com.telneto.bread.common.views.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R

internal class ReasonsAdapter(
    context: Context,
    private val listener: SurveyViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater
    var items: List<LowRatingReason> = emptyList()

    init {
        inflater = LayoutInflater.from((context))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? ReasonViewHolder)?.let {
            val text = items[position].text
            it.checkBox.apply {
                setText(text)
                tag = position
                // Cleared before setChecked, so restoring a recycled row's state does not call
                // selectCheckBox.
                setOnCheckedChangeListener(null)
                setChecked(items[position].checked)
                setOnCheckedChangeListener { button, checked ->
                    listener.selectCheckBox(button.tag as Int, checked)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
			inflater.inflate(R.layout.list_item_low_rating_reasons, parent, false)
        return ReasonViewHolder(view)
    }

}
