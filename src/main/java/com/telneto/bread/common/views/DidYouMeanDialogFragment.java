/*
 * Dialog that lists suggested addresses passed in its arguments and lets the user pick one.
 * onCreateView inflates the layout, binds an AddressAdapter to the list, and wires the cancel and
 * confirm buttons to AddressDialogClickListener with actions 0 and 1. Confirm reads the adapter's
 * selected index and sends that address to the target fragment. getItemView returns the row view
 * for an adapter index, whether or not that row is on screen.
 */
package com.telneto.bread.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.telneto.bread.R;
import com.telneto.bread.common.models.CleansedAddressDTO;
import com.telneto.bread.common.utils.ItemClickHandler;
import app.click.CleansedAddressCallback;
import adapters.AddressAdapter;

import java.util.ArrayList;

public class DidYouMeanDialogFragment extends DialogFragment implements CleansedAddressCallback {
    public ListView addressList;
    public AddressAdapter addressAdapter;

    @Override
    public final void onAddressCleansed(CleansedAddressDTO address) { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View translatorAddressDialogView = inflater.inflate(R.layout.dialog_did_you_mean, container, false);
        addressList = translatorAddressDialogView.findViewById(R.id.did_you_mean_list_view);
        // The caller must supply arguments holding a parcelable address list under this key, since
        // getArguments() is dereferenced directly.
        ArrayList<CleansedAddressDTO> addressesList = getArguments().getParcelableArrayList(
                "ADDRESS_LIST_KEY");
        addressAdapter = new AddressAdapter(getContext(), addressesList);
        addressList.setAdapter(addressAdapter);

        View cancelButton = translatorAddressDialogView.findViewById(R.id.did_you_mean_cancel);
        cancelButton.setOnClickListener(new AddressDialogClickListener(this, 0));

        View confirmButton = translatorAddressDialogView.findViewById(R.id.did_you_mean_confirm);
        confirmButton.setOnClickListener(new AddressDialogClickListener(this, 1));

        addressList.setOnItemClickListener(new ItemClickHandler(this, 1));
        addressList.getViewTreeObserver().addOnGlobalLayoutListener(new androidx.appcompat.view.menu.e_2(this, 2));
        return translatorAddressDialogView;
    }

    public final View getItemView(int index) {
        final int firstListItemPosition = addressList.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + addressList.getChildCount() - 1;

        // An index outside the visible range gets a freshly built view from the adapter, not a
        // view attached to the list.
        if (index < firstListItemPosition || index > lastListItemPosition) {
            return addressList.getAdapter().getView(index, null, addressList);
        } else {
            // Visible rows are ListView children counted from the first visible position: with
            // first visible 3 and index 5, child 2 is returned.
            final int childIndex = index - firstListItemPosition;
            return addressList.getChildAt(childIndex);
        }
    }
}
