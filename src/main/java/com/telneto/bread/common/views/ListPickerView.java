/*
 * List of email strings shown in a ListView. Construction inflates nothing; setData inflates the
 * picker layout, then attaches an EmailPickerAdapter built from the emails and the selection
 * owner.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.click.EmailSelectionOwner;
import com.telneto.bread.R;

import java.util.List;

public class ListPickerView extends RelativeLayout {

  public final Context context;

  public ListPickerView(Context context) {
    super(context);
    this.context = context;
  }

  public ListPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public ListPickerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  /**
   * Each call inflates another copy of the layout into this view, and the adapter goes on the
   * first matching ListView found.
   */
  public void setData(EmailSelectionOwner emailSelectionOwner, List<String> emails) {
    inflate(getContext(), R.layout.view_list_picker, this);

    ListView listView = findViewById(R.id.listview_dialog_list_picker);
    listView.setAdapter(new EmailPickerAdapter(context, emails, emailSelectionOwner));
  }
}
