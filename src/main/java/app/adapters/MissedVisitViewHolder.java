/*
 * Holds a missed-visit row's receipt and date-time text views. Both are looked up once when the
 * holder is created, so binding a row does no view search.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.R;

public final class MissedVisitViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateTime;
    public final TextView receiptNumber;

    public MissedVisitViewHolder(View view) {
        super(view);
        this.receiptNumber = (TextView) view.findViewById(R.id.missed_visit_receipt_number);
        this.dateTime = (TextView) view.findViewById(R.id.missed_visit_date_time);
    }
}
