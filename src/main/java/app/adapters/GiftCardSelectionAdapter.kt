/*
 * Lists selectable e-gift card designs with their images and opens personalization for the tapped
 * card. The hosting activity is passed in so the click action can store the card on its model and
 * start the next activity from it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.network.models.EGiftCard
import com.telneto.bread.views.EGiftCardSelectionActivity
import app.di2.DaggerAppComponent
import javax.inject.Inject

class GiftCardSelectionAdapter(val listener: EGiftCardSelectionActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @Inject
    lateinit var imageLoader: ImageLoader
    /**
     * The list may be set to null, which the adapter treats as empty, with a count of 0.
     */
    var items: List<EGiftCard>? = emptyList()
    init {
        // The loader is taken from the application component's provider during construction, so it
        // is set before any row binds.
        imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get() as ImageLoader
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlaceholderViewHolder
        items?.getOrNull(position)?.run {
            // The image address is built from the card's image key with a .png suffix; the gift
            // card icon shows as the fallback.
            imageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.giftCardImage), imageLoader.giftCardImageUri, imageKey, ".png", R.drawable.ico_gift_cards, Scale.FIT)
            holder.itemView.findViewById<ImageView>(R.id.giftCardImage).contentDescription = name
            // Action 1 takes the card as payload and this adapter as target.
            holder.itemView.setOnClickListener(ActionClickListener(1, this, this@GiftCardSelectionAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_select_gift_card, parent, false))
}
