/*
 * Bottom sheet that lets the user pick a month and day with no year. The pickers hold 0-based
 * indexes, and the listener receives a 1-based month and day plus a label made from monthNames.
 * onCreate captures the context and helpers. onCreateView builds the pickers, starting with 31
 * days, and wires the done button. setupDialog attaches a callback that dismisses the fragment
 * when the sheet is hidden. listener must be assigned before the user taps done, and initialMonth
 * and initialDay before the view is created if a preselection is wanted.
 */
package com.telneto.bread.account.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.click.SingleClickListener;
import app.injection.AppGlobals;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.utils.AccessibilityAnnouncer;
import com.telneto.bread.common.utils.TelnetoNumberPicker;

import app.di2.DaggerAppComponent;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class DatePickerMonthDayFragment extends BottomSheetDialogFragment {

    @Inject
    public AccessibilityAnnouncer dateHelper;

    @Inject
    public DateFormatter dateFormatter;

    /**
     * Set in onCreate; onCreateView and setupDialog both use it, so they depend on onCreate
     * running first.
     */
    public Context context;
    public TelnetoNumberPicker monthPicker;
    public TelnetoNumberPicker dayPicker;
    public DatePickerMonthDayFragmentListener listener;
    public AccessibilityManager accessibilityManager;
    /**
     * initialDay and initialMonth are 1-based; leaving either at 0 skips the preselection.
     */
    public int initialDay = 0;
    public int initialMonth = 0;
    /**
     * Indexed by the month picker's value, from 0 for the first entry up to length - 1.
     */
    public String[] monthNames;

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A sheet swiped fully away is dismissed so the fragment does not outlive its hidden
            // sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Inject
    public DatePickerMonthDayFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();

        DaggerAppComponent component = AppGlobals.component;
        dateFormatter = new DateFormatter();
        dateHelper = component.accessibilityAnnouncer();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.drawer_expiration_date_picker, container, false);

        // The event is populated with only the birthday_picker string and reported as complete by
        // returning true, without calling super.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                event.getText().add(getResources().getString(R.string.birthday_picker));
                return true;
            }
        });

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        setupMonthPicker(view);

        dayPicker = view.findViewById(R.id.datePickerDay);
        dayPicker.setOnValueChangedListener(new DatePickerValueListener(this, 1));
        // Month 1 gives 31 days, which is the starting range before any month is chosen.
        populateDays(1);

        view.findViewById(R.id.doneButton).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Picker values are 0-based; for example, month value 2 and day value 14 send
                // month 3, day 15 and monthNames[2] + " 15".
                int month = monthPicker.getValue() + 1;
                int day = dayPicker.getValue() + 1;
                String date = monthNames[monthPicker.getValue()] + " " + day;
                // listener is called without a null check.
                listener.onDateSelected(month, day, date);
                dismiss();
            }
        });

        // show default data
        if (initialDay != 0 && initialMonth != 0){
            // Only applied when both are non-zero; the values are 1-based, so initialMonth 3
            // selects index 2. The day list is rebuilt for the month before the day is set.
            monthPicker.setValue(initialMonth - 1);
            populateDays(initialMonth);
            dayPicker.setValue(initialDay - 1);
        }

        return view;
    }
    @Override
    public final void setupDialog(Dialog dialog, int style) {
        // The sheet layout is inflated into the dialog here, and its parent's CoordinatorLayout
        // params expose the sheet behavior.
        View contentView = View.inflate(context, R.layout.drawer_expiration_date_picker, null);
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // The instanceof test also covers a null behavior; other behavior types get no callback.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
        }
    }

    private void setupMonthPicker(View view) {
        monthPicker = view.findViewById(R.id.datePickerMonth);

        Resources res = context.getResources();

        monthNames = res
                .getStringArray(R.array.omni_date_picker_month_values);

        monthPicker.setMinValue(0);
        // The range matches the resource array, so every index has a label.
        monthPicker.setMaxValue(monthNames.length - 1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's child views from taking focus.
        monthPicker.setDescendantFocusability(TelnetoNumberPicker.FOCUS_BLOCK_DESCENDANTS);

        monthPicker.setOnValueChangedListener(new DatePickerValueListener(this, 0));
    }

    /**
     * Takes a 1-based month. February always gets 29 days because no year is known. Any value
     * outside 1 to 12, such as 0 or 13, falls to the default of 31.
     */
    public final void populateDays(int month) {
        int daysInMonth;

        switch (month) {
            case 2: // February
                daysInMonth = 29;
                break;

            case 4: // April
            case 6: // June
            case 9: // September
            case 11: // November
                daysInMonth = 30;
                break;

            case 1: // January
            case 3: // March
            case 5: // May
            case 7: // July
            case 8: // August
            case 10: // October
            default:
                daysInMonth = 31;
                break;
        }

        List<String> days = new LinkedList<>();

        for (int i = 1; i <= daysInMonth; i++) {
            days.add(String.valueOf(i));
        }

        // Labels are cleared before the range changes, so going from 29 days to 31 never pairs a
        // 31-index range with the old 29-entry label array.
        dayPicker.setDisplayedValues(null); //clear previous values
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setDisplayedValues(days.toArray(new String[0]));
        dayPicker.setWrapSelectorWheel(false);
        dayPicker.setDescendantFocusability(TelnetoNumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Receives the 1-based month and day and the label built from the month name and day.
     */
    public interface DatePickerMonthDayFragmentListener {
        void onDateSelected(int month, int day, String formatted);
    }
}
