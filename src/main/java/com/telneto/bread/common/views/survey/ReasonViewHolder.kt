/*
 * Holds one reason row's view and finds its checkbox once, so each binding can reuse it.
 */
package com.telneto.bread.common.views.survey

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R

internal class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
}
