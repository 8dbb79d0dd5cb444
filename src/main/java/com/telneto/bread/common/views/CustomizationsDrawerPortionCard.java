/*
 * Card for one portion choice in a customization drawer. Every constructor stores the context and
 * calls initViews, which inflates the card layout and caches its circle, portion and price views,
 * so the setters work right after construction. setBackgroundSelected swaps the circle's
 * background between the selected and unselected drawables.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telneto.bread.R;
import app.compat.ResourceColors;

public class CustomizationsDrawerPortionCard extends RelativeLayout {

  public final Context context;

  public RelativeLayout circleLayout;
  public TelnetoTextView portionText;
  public TelnetoTextView priceText;

  public CustomizationsDrawerPortionCard(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public CustomizationsDrawerPortionCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public CustomizationsDrawerPortionCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initViews();
  }

  /**
   * Uses the stored context, so context must be assigned before this runs, as every constructor
   * does.
   */
  public final void initViews() {
    inflate(context, R.layout.layout_customizations_drawer_portion_card, this);
    circleLayout = findViewById(R.id.layout_circle);
    portionText = findViewById(R.id.textview_portion);
    priceText = findViewById(R.id.textview_price);
  }

  public void setBackgroundSelected(boolean isTrue) {
    circleLayout.setBackground(ResourceColors.getDrawable(context,
        isTrue ? R.drawable.drawer_circle_selected_state : R.drawable.drawer_circle_unselected_state));
  }

  public void setPortionText(String amount) {
    portionText.setText(amount);
  }

  public void setPriceText(String amount) {
    priceText.setText(amount);
  }
}
