/*
 * Holds the views of one allergen row, looked up once when the holder is created.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView

class AllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    /**
     * These lookups run once per holder, so binding reuses the same view references for every
     * recycled row.
     */
    val allergenButton = itemView.findViewById<ConstraintLayout>(R.id.allergenButton)
    val allergenName = itemView.findViewById<TelnetoTextView>(R.id.allergenName)
    val alertIcon = itemView.findViewById<ImageView>(R.id.alertIcon)
    val selectedImage = itemView.findViewById<ImageView>(R.id.allergenSelectedImage)
}
