/*
 * Holds the label and clickable container of one parking spot row; the container is the view the
 * adapter gives the click listener.
 */
package app.adapters

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView

class ParkingSpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val spotText: TelnetoTextView = itemView.findViewById(R.id.arrival_spot)
    val buttonContainer: LinearLayout = itemView.findViewById(R.id.arrival_spot_button_container)
}
