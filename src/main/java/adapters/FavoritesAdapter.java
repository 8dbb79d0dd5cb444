package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.availability.AvailabilityChecker2;

import analytics2.AnalyticsTracker;

import com.telneto.bread.common.models.FavoriteCartItem;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.features.menu.ComboNavigationHelper;
import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager;
import com.telneto.bread.network.h.ScheduleAndStockoutModel;
import com.telneto.bread.network.repositories.CafeRepository;
import com.telneto.bread.order.MenuLoader;

import contracts.FavoritesContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites list (FavoritesListFragment): one row per saved favourite, showing its name. The
 * screen sets the items, the selection, the order state and the favourite waiting to be removed.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FavoritesManager favoritesModel;
    public final MenuLoader menuModel;
    public final FavoritesContract listener;
    public final AnalyticsTracker analyticsHelper;
    public final CafeRepository cafeRepository;
    public final ScheduleAndStockoutModel scheduleModel;
    public final ComboNavigationHelper navigationHelper;
    public final AvailabilityChecker2 stockoutChecker;

    public List<FavoriteCartItem> items = new ArrayList<>();
    public Set<FavoriteCartItem> selectedItems = new HashSet<>();
    public FavoriteCartItem pendingRemoval;
    public boolean itemsLoaded;
    public boolean hasActiveOrder;
    public OrderType orderType;
    public ScheduleAndStockout scheduleAndStockout;

    public FavoritesAdapter(Context context, FavoritesManager favoritesModel, MenuLoader menuModel,
                            FavoritesContract listener, AnalyticsTracker analyticsHelper,
                            CafeRepository cafeRepository, ScheduleAndStockoutModel scheduleModel,
                            ComboNavigationHelper navigationHelper, AvailabilityChecker2 stockoutChecker) {
        this.context = context;
        this.favoritesModel = favoritesModel;
        this.menuModel = menuModel;
        this.listener = listener;
        this.analyticsHelper = analyticsHelper;
        this.cafeRepository = cafeRepository;
        this.scheduleModel = scheduleModel;
        this.navigationHelper = navigationHelper;
        this.stockoutChecker = stockoutChecker;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getDisplayName());
    }
}
