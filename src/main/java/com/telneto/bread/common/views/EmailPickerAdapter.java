/*
 * List adapter that shows each email beside a radio button and tracks one selected position across
 * recycled rows. getView rebinds a row's button to its position, restores the checked state from
 * selectedPosition, and attaches a RadioSelectionListener. That listener unchecks the previously
 * selected button and records the chosen email. A tap anywhere on the row goes through
 * DispatchingClickListener with the button.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.DispatchingClickListener;
import app.click.EmailSelectionOwner;

import java.util.List;

public final class EmailPickerAdapter extends ArrayAdapter<String> {

    public RadioButton selectedButton;
    public final List<String> emails;
    public final EmailSelectionOwner owner;
    /**
     * -1 means no email has been chosen yet, so no row starts checked.
     */
    private int selectedPosition = -1;

    public EmailPickerAdapter(Context context, List<String> emails,
            EmailSelectionOwner owner) {
        super(context, R.layout.list_item_dialog_list_picker, emails);
        this.emails = emails;
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.list_item_dialog_list_picker, parent, false);
        }

        RelativeLayout layout = view.findViewById(R.id.layout_list_picker_list_item);
        RadioButton button = view.findViewById(R.id.radio_list_item);
        // The checked button still holds the position it was bound to; remember it before the row is rebound.
        if (selectedButton != null && selectedButton.isChecked()
                && selectedButton.getTag(R.id.radio_list_item) != null) {
            selectedPosition = (Integer) selectedButton.getTag(R.id.radio_list_item);
        }
        // The listener is cleared before setChecked so that restoring state on a recycled row does
        // not count as a user selection.
        button.setOnCheckedChangeListener(null);
        button.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            selectedButton = button;
        }
        // Tags the button with its current position, which the check at the top of a later getView
        // reads back.
        button.setTag(R.id.radio_list_item, position);

        TelnetoTextView emailText = view.findViewById(R.id.textview_list_item);
        emailText.setText(emails.get(position));

        button.setOnCheckedChangeListener(new RadioSelectionListener(this, button, position));
        layout.setOnClickListener(new DispatchingClickListener(button, 2));

        return view;
    }
}
