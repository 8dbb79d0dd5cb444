/*
 * A RelativeLayout that inflates the "no cafes" locator layout into itself from each of its three
 * constructors, so it works when built in code or from XML. It hands out two of its children: the
 * search header, if the layout has one, and the "see map" text, which it returns only after hiding
 * the drive-thru icon and label.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public class NoCafesView extends RelativeLayout {

    public NoCafesView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.view_locator_no_cafes, this);
    }

    public NoCafesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_locator_no_cafes, this);
    }

    public NoCafesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_locator_no_cafes, this);
    }


    /**
     * Returns null when the inflated layout has no search header.
     */
    public CafeLocatorOrderSetupSearchView getSearchView() {
        if (findViewById(R.id.order_setup_search_header) != null) {
            return findViewById(R.id.order_setup_search_header);
        }
        else {
            return null;
        }
    }

    /**
     * Not a plain getter: every call also hides the drive-thru icon and text.
     */
    public TelnetoTextView getShowMap() {
        findViewById(R.id.imageview_drive_thru_icon).setVisibility(GONE);
        findViewById(R.id.textview_drive_thru).setVisibility(GONE);
        return findViewById(R.id.textview_see_map);
    }

}
