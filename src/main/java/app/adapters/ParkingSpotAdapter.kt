/*
 * Shows parking spots as a row of buttons and hands every tap to the shared click action with id
 * 2. That action reads the holder's current position and this adapter's listener to choose or
 * clear the spot on the order.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import donation.DeleteDonationCallback
import com.telneto.bread.R

class ParkingSpotAdapter(val listener: DeleteDonationCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var spots: List<ParkingSpot> = emptyList()

    override fun getItemCount(): Int = spots.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ParkingSpotViewHolder
        // Destructuring follows the data class order: number first, then background.
        val (number, backgroundResource) = spots[position]
        holder.spotText.text = number
        holder.spotText.setBackgroundResource(backgroundResource)

        // The holder itself is the payload, so the spot number comes from its position at click
        // time, not from the position bound here.
        holder.buttonContainer.setOnClickListener(ActionClickListener(2, holder , this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ParkingSpotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_spot, parent, false))
    }

}
