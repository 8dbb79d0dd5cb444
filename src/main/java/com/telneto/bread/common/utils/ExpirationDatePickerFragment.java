/*
 * Shows a bottom-sheet month and year picker for a card expiration date and enables its done
 * button only for a month that has not passed. onCreate must run first, because it sets the
 * context, a calendar snapshot and the config that onCreateView reads. onCreateView fills both
 * pickers and wires PickerListener and DispatchingClickListener. setupDialog attaches a dismiss
 * callback to the sheet behavior.
 */
package com.telneto.bread.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.views.ObjectHolder;

import java.util.Calendar;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public class ExpirationDatePickerFragment extends BottomSheetDialogFragment {
  public TelnetoNumberPicker monthPicker;
  public TelnetoButton doneButton;
  /**
   * Captured once in onCreate, so the current month and year stay fixed while the sheet is open.
   */
  public Calendar calendar;
  public String[] monthNames;
  public String[] yearLabels;
  public TelnetoNumberPicker dayPicker;
  public ObjectHolder dialogHelper;
  public final SheetDismissCallback sheetCallback;
  public Context context;
  public AccessibilityManager accessibilityManager;
  @Inject
  public AccessibilityAnnouncer announcer;
  @Inject
  public GlobalConfigModel globalConfig;

  @Inject
  public ExpirationDatePickerFragment() {
    this.sheetCallback = new SheetDismissCallback(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this.getContext();
    this.calendar = Calendar.getInstance();
    // Fills announcer and globalConfig directly from the app component; the cast requires the
    // component to be the Dagger-generated DaggerAppComponent.
    DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
    this.announcer = appComponent.accessibilityAnnouncer();
    this.globalConfig = (GlobalConfigModel) appComponent.getGlobalConfigModel().get();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.drawer_expiration_date_picker, container, false);
    view.setAccessibilityDelegate(new ExpirationDateAccessibilityDelegate(this));
    this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");

    this.monthPicker = (TelnetoNumberPicker) view.findViewById(R.id.datePickerMonth);
    this.monthNames = this.context.getResources().getStringArray(R.array.omni_date_picker_month_numbers);
    // Picker values are indexes from 0 to length minus 1 into monthNames, which are shown as the
    // labels; the starting value is the calendar's month, which is zero-based.
    this.monthPicker.setMinValue(0);
    this.monthPicker.setMaxValue(this.monthNames.length - 1);
    this.monthPicker.setDisplayedValues(this.monthNames);
    this.monthPicker.setWrapSelectorWheel(true);
    this.monthPicker.setDescendantFocusability(393216);
    this.monthPicker.setValue(this.calendar.get(2));
    this.monthPicker.setOnValueChangedListener(new PickerListener(this, 0));

    // A null setting throws on unboxing. With a value of 3 there are four labels, running from the
    // current year to three years on.
    Integer yearsInFuture = this.globalConfig.getCreditCardExpirationYearsInFuture();
    this.yearLabels = new String[yearsInFuture.intValue() + 1];
    for (int i = 0; i <= yearsInFuture.intValue(); i++) {
      this.yearLabels[i] = String.valueOf(Calendar.getInstance().get(1) + i);
    }

    // dayPicker holds indexes into yearLabels, and updateDoneButton parses the label at the
    // selected index.
    this.dayPicker = (TelnetoNumberPicker) view.findViewById(R.id.datePickerDay);
    this.dayPicker.setMinValue(0);
    this.dayPicker.setMaxValue(this.yearLabels.length - 1);
    this.dayPicker.setDisplayedValues(this.yearLabels);
    this.dayPicker.setWrapSelectorWheel(true);
    this.dayPicker.setDescendantFocusability(393216);
    this.dayPicker.setOnValueChangedListener(new PickerListener(this, 1));

    this.doneButton = (TelnetoButton) view.findViewById(R.id.doneButton);
    this.doneButton.setOnClickListener(new DispatchingClickListener(this, 0));
    this.monthPicker.requestFocus();
    return view;
  }

  @Override
  public final void setupDialog(Dialog dialog, int style) {
    // Inflates the layout into the dialog so that the sheet's parent, which must carry
    // CoordinatorLayout params, exposes the BottomSheetBehavior that receives sheetCallback; it
    // uses the context set in onCreate.
    View contentView = View.inflate(this.context, R.layout.drawer_expiration_date_picker, null);
    dialog.setContentView(contentView);
    CoordinatorLayout.Behavior behavior =
        ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
    if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.sheetCallback);
    }
  }

  // Disables the done button when the selected month/year lies in the past.
  public final void updateDoneButton() {
    // Needs onCreateView to have run. With the calendar at month index 5, picking month 3 in the
    // current year disables the button, while month 5 or later, or any later year, enables it.
    if (this.calendar.get(1) == Integer.parseInt(this.yearLabels[this.dayPicker.getValue()])
        && this.monthPicker.getValue() < this.calendar.get(2)) {
      this.doneButton.setTextColor(ContextCompat.getColor(this.context, R.color.medium_grey));
      this.doneButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_primary_inactive));
      this.doneButton.setEnabled(false);
    } else {
      this.doneButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));
      this.doneButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_primary_active));
      this.doneButton.setEnabled(true);
    }
  }
}
