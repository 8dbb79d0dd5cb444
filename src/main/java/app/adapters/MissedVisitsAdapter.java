/*
 * Binds a list of visits into RecyclerView rows, each showing a check label and a formatted visit
 * time. The visits field is assigned from outside. While it is null the count is 0, so
 * RecyclerView never calls onBindViewHolder, which reads the list without a null check.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telneto.bread.R;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.Visit;

import java.util.List;

public final class MissedVisitsAdapter extends RecyclerView.Adapter {
    public final DateFormatter dateFormatter;
    public List visits;

    public MissedVisitsAdapter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.visits;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MissedVisitViewHolder missedVisitViewHolder = (MissedVisitViewHolder) holder;
        List list = this.visits;
        String checkLabel = "Check #" + ((Visit) list.get(i)).getCheckNumber();
        // Positions are shown one-based: position 0 with check number 42 gives the text "Check
        // #42" and the description "Last visit 1 Check #42".
        String description = String.format("Last visit %s %s", Integer.valueOf(i + 1), checkLabel);
        missedVisitViewHolder.receiptNumber.setText(checkLabel);
        missedVisitViewHolder.receiptNumber.setContentDescription(description);
        String dateTime = ((Visit) list.get(i)).getVisitDateTime();
        // The same formatted string serves as both the visible text and the screen-reader
        // description.
        String dateForMissedvisits = this.dateFormatter.getDateForMissedvisits(dateTime);
        missedVisitViewHolder.dateTime.setText(dateForMissedvisits);
        missedVisitViewHolder.dateTime.setContentDescription(dateForMissedvisits);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the one layout and holder type; the cast in
        // onBindViewHolder depends on that.
        return new MissedVisitViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.missed_visit_list_adapter, viewGroup, false));
    }
}
