package m8

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.payment3.DetailBase
import app.payment3.SummaryScreen
import com.telneto.bread.R
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.network.repositories.FavoriteCartItemRepository
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CartModel
import com.telneto.bread.order.OrderMenuRepository
import p9.RecentItemsLoader
import ze.RecentsActionListener

/**
 * The recents list (RecentsListFragment): one row per past order ([SummaryScreen] entries, shown by
 * a [RecentOrderViewHolder]) and one per item that still resolves ([RecentItemViewHolder]). Each row
 * carries the add/remove favourite buttons the screen flips after a favourite changes.
 */
class RecentsAdapter(
    val context: Context?,
    val cartManager: CartRepository?,
    val favoritesRepository: FavoriteCartItemRepository?,
    val orderRepository: OrderMenuRepository?,
    val orderManager: CartModel?,
    val recentItemsLoader: RecentItemsLoader?,
    val userProfileManager: CafeSelectionManager?,
    val listener: RecentsActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var selectedItems: MutableSet<Any?> = HashSet()
    @JvmField var scheduleAndStockout: ScheduleAndStockout? = null
    @JvmField var driveThru = false

    @JvmField var recentItems: List<DetailBase> = emptyList()

    override fun getItemCount(): Int = recentItems.size

    override fun getItemViewType(position: Int): Int = if (recentItems[position] is SummaryScreen) ORDER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        val add = Button(parent.context).apply { setText(R.string.favorite) }
        val remove = Button(parent.context).apply { setText(R.string.remove_favorites_button); visibility = View.GONE }
        row.addView(add)
        row.addView(remove)
        return if (viewType == ORDER) RecentOrderViewHolder(row, add, remove) else RecentItemViewHolder(row, add, remove)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    companion object {
        const val ORDER = 0
        const val ITEM = 1
    }
}

/** A past order's row of the recents list. */
class RecentOrderViewHolder(itemView: View, @JvmField val addFavoriteButton: View, @JvmField val removeFavoriteButton: View) :
    RecyclerView.ViewHolder(itemView)

/** A recent item's row of the recents list. */
class RecentItemViewHolder(itemView: View, @JvmField val addFavoriteButton: View, @JvmField val removeFavoriteButton: View) :
    RecyclerView.ViewHolder(itemView)
