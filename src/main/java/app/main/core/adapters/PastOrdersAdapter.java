package app.main.core.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.contracts.PastOrdersListener;

import com.telneto.bread.R;
import com.telneto.bread.common.models.CartCafe;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.PastOrder;

import java.util.List;

/**
 * Lists past orders, one row each with the order's fulfilment date and its café. Tapping a row
 * has the listener open PastOrderDetailsActivity with that order (EXTRA_PAST_ORDER).
 */
public final class PastOrdersAdapter extends RecyclerView.Adapter<PastOrdersAdapter.PastOrderViewHolder> {
    public final Context context;
    public final List<PastOrder> pastOrders;
    public final DateFormatter dateFormatter;
    public PastOrdersListener listener;


    public PastOrdersAdapter(Context context, List<PastOrder> pastOrders, DateFormatter dateFormatter) {
        this.context = context;
        this.pastOrders = pastOrders;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public int getItemCount() {
        return pastOrders.size();
    }

    @Override
    public PastOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PastOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_past_order, parent, false));
    }

    @Override
    public void onBindViewHolder(PastOrderViewHolder holder, int position) {
        PastOrder pastOrder = pastOrders.get(position);
        holder.date.setText(pastOrder.getDates() != null ? dateFormatter.getFormattedPastOrderDate(pastOrder.getDates().getOrderFulfill()) : "");
        List<CartCafe> cafes = pastOrder.getCafes();
        holder.cafe.setText(cafes != null && !cafes.isEmpty() && cafes.get(0).getName() != null ? cafes.get(0).getName() : "");
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, com.telneto.bread.views.PastOrderDetailsActivity.class);
            intent.putExtra("EXTRA_PAST_ORDER", pastOrder);
            if (listener != null) {
                listener.startActivity(intent);
            }
        });
    }

    /** One past order's row: its date and its café. */
    public static final class PastOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView cafe;

        public PastOrderViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.past_order_date);
            cafe = itemView.findViewById(R.id.past_order_cafe);
        }
    }
}
