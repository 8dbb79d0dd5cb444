/*
 * Shows saved addresses in a ListView, one row per Address. The constructor leaves the public
 * addresses list empty, so callers fill it afterwards; getCount, getItem and getView then read it
 * by position. Each row joins the address lines and an optional formatted phone into one text
 * block. It also wires an edit button whose click handler carries that row's Address.
 */
package app.adapters;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.click.AddressSelectionListener;

import com.telneto.bread.R;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.views.TelnetoTextView;

import java.util.ArrayList;

public final class AddressListAdapter extends BaseAdapter {
    /**
     * Starts empty. Changes made by callers show only after the ListView is told that the data
     * changed.
     */
    public final ArrayList addresses;
    public final LayoutInflater inflater;
    public final AddressSelectionListener listener;

    public AddressListAdapter(Context context, AddressSelectionListener addressSelectionListener) {
        ArrayList addressList = new ArrayList();
        this.addresses = addressList;
        // The string is the layout inflater service name, so this returns the context's
        // LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.listener = addressSelectionListener;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.addresses.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return (Address) this.addresses.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are plain positions, so a row's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call inflates a new row.
        View inflate = this.inflater.inflate(R.layout.list_item_address_info, viewGroup, false);
        // 8 is GONE and 0 is VISIBLE, so the spacer above a row is hidden only at position 0 and
        // the first row has no divider on top.
        inflate.findViewById(R.id.horizontalSpacerMyInfo).setVisibility(i == 0 ? 8 : 0);
        TelnetoTextView labelView = (TelnetoTextView) inflate.findViewById(R.id.myInfoItemLabel);
        TelnetoTextView contentView = (TelnetoTextView) inflate.findViewById(R.id.myInfoItemContent);
        Address address = (Address) this.addresses.get(i);
        labelView.setVisibility(8);
        String address1 = address.getAddress1();
        String address2 = address.getAddress2();
        String cityStateZip = address.getCityStateZip();
        String primaryPhone = address.getPrimaryPhone();
        StringBuilder text = new StringBuilder();
        text.append(address1);
        text.append("\n");
        // address2 adds its own line only when it is non-null. With address2 null the text is
        // address1, a newline, then cityStateZip.
        text.append(address2 != null ? address2.concat("\n") : "");
        text.append(cityStateZip);
        // The phone, formatted for the US region, goes on a new last line only when it is present.
        text.append(primaryPhone != null ? "\n" + PhoneNumberUtils.formatNumber(primaryPhone, "US") : "");
        contentView.setText(text.toString());
        // The edit button's handler receives 0, this adapter and this row's Address.
        inflate.findViewById(R.id.editAddress).setOnClickListener(new ActionClickListener(0, this, address));
        return inflate;
    }
}
