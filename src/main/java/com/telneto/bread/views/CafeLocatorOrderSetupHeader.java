/*
 * Header view that shows a single headline: each constructor inflates the header layout and binds
 * its text view, and setHeadlineText replaces that text.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public class CafeLocatorOrderSetupHeader extends RelativeLayout {

    public TelnetoTextView headlineView;

    public CafeLocatorOrderSetupHeader(Context context) {
        super(context);
        setupViews();
    }

    public CafeLocatorOrderSetupHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CafeLocatorOrderSetupHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Runs from every constructor, so headlineView is bound before setHeadlineText can be called.
     */
    public final void setupViews(){
        inflate(getContext(), R.layout.layout_order_setup_header, this);
        headlineView = (TelnetoTextView)findViewById(R.id.textview_cafe_selector_header);
    }

    public void setHeadlineText(String headlineText){
        headlineView.setText(headlineText);
    }
}
