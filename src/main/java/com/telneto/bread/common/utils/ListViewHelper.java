/*
 * Measures every adapter row and sets the list's layout height to the sum of the row heights plus
 * the dividers between rows.
 */
package com.telneto.bread.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import javax.inject.Inject;

public class ListViewHelper {

    @Inject
    public ListViewHelper() {

    }

    public static void measureListViewHeight(ListView list) {
        Adapter adapter = list.getAdapter();
        // With no adapter the list keeps its current layout params.
        if (null == adapter) {
            return;
        }
        View view = null;
        int height = 0;
        // The list's width is combined with UNSPECIFIED mode, so rows are measured without a width
        // limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row is passed back as the convert view, so an adapter that recycles
            // views reuses one view for every measurement.
            view = adapter.getView(i, view, list);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // There is one divider fewer than rows: 3 rows of 40 px with 2 px dividers give 120 + 2 ×
        // 2 = 124.
        params.height = height + (list.getDividerHeight() * (adapter.getCount() - 1));
        list.setLayoutParams(params);
    }

}
