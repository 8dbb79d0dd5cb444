/*
 * Lists phone numbers from a caller-supplied list and marks the default one. getView reuses rows
 * through the view-holder pattern. A new row is inflated only when no recycled view is passed, and
 * its MyInfoViewHolder is stored as the view's tag, so later calls for that view skip the
 * findViewById lookups.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telneto.bread.R;
import com.telneto.bread.common.models.Phone;
import com.telneto.bread.common.views.TelnetoTextView;

import java.util.ArrayList;

public final class PhoneListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList phones;

    public PhoneListAdapter(Context context, ArrayList phoneList) {
        // The list is kept by reference, so later edits by the caller change what the adapter
        // shows once the list view refreshes.
        this.phones = phoneList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.phones.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return (Phone) this.phones.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        MyInfoViewHolder myInfoViewHolder;
        if (view == null) {
            itemView = this.inflater.inflate(R.layout.list_item_myinfo, viewGroup, false);
            myInfoViewHolder = new MyInfoViewHolder();
            myInfoViewHolder.label = (TelnetoTextView) itemView.findViewById(R.id.myInfoItemLabel);
            myInfoViewHolder.content = (TelnetoTextView) itemView.findViewById(R.id.myInfoItemContent);
            itemView.setTag(myInfoViewHolder);
        } else {
            itemView = view;
            // A recycled view is expected to come from this adapter, so its tag is a
            // MyInfoViewHolder set in the branch above.
            myInfoViewHolder = (MyInfoViewHolder) view.getTag();
        }
        Phone phone = (Phone) this.phones.get(i);
        // The label is set on every call, and left empty for non-default phones, because a
        // recycled row may still show "Default" from an earlier position.
        myInfoViewHolder.label.setText(phone.isDefault() ? "Default" : "");
        TelnetoTextView contentView = myInfoViewHolder.content;
        contentView.setText(phone.getFormattedNumber());
        return itemView;
    }
}
