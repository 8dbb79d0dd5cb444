package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.telneto.bread.R;
import com.telneto.bread.common.models.CleansedAddressDTO;

import java.util.ArrayList;

/**
 * The "did you mean" dialog's list: one radio-button row per cleansed address; selectedIndex is
 * the row the user checked (the one confirm hands on).
 */
public final class AddressAdapter extends BaseAdapter {
    public final ArrayList<CleansedAddressDTO> addresses;
    public final LayoutInflater inflater;
    public int selectedIndex;

    public AddressAdapter(Context context, ArrayList<CleansedAddressDTO> addresses) {
        this.addresses = addresses != null ? addresses : new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_did_you_mean, parent, false);
        CleansedAddressDTO address = addresses.get(position);
        StringBuilder text = new StringBuilder(String.valueOf(address.getAddress1()));
        if (address.getAddress2() != null && !address.getAddress2().isEmpty()) {
            text.append(", ").append(address.getAddress2());
        }
        text.append('\n').append(address.getCity()).append(", ").append(address.getState())
                .append(' ').append(address.getZip());
        RadioButton radioButton = row.findViewById(R.id.radio_button);
        radioButton.setText(text);
        radioButton.setChecked(position == selectedIndex);
        return row;
    }
}
