/*
 * Button-like row with a title and a subtext line. setupCustomizeButton inflates its child layout
 * and binds both text views; it must run before any getter or setter, because until then both
 * fields are null.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public class CustomizeButtonView extends RelativeLayout {

    public TelnetoTextView customizationTitleText;
    public TelnetoTextView subText;

    public TelnetoTextView getCustomizationTitleText() {
        return customizationTitleText;
    }

    /**
     * Returns the text currently shown by the view, read fresh on each call.
     */
    public String getSubText() {
        return subText.getText().toString();
    }

    /**
     * Writing the subtext also makes that line visible.
     */
    public void setCustomizationSubText(String customizationSubText) {
        subText.setText(customizationSubText);
        subText.setVisibility(VISIBLE);
    }

    public void setCustomizationTitleText(String customizationTitleText) {
        this.customizationTitleText.setText(customizationTitleText);
    }


    public CustomizeButtonView(Context context) {
        super(context);
    }

    public CustomizeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupCustomizeButton() {
        View.inflate(getContext(), R.layout.view_customize_button, this);
        customizationTitleText = findViewById(R.id.placard_details_customize_title);
        subText = findViewById(R.id.placard_details_customize_text);
    }
}
