/*
 * Offers up to two protein variants as toggle rows with prices, each switching between a selected
 * and an unselected look. The constructors inflate the layout, cache both rows' views, build the
 * click listeners and create their own price formatter and calculator. setData then stores the
 * listener and the VariantSelection and calls setupView, which hides the whole view or only the
 * second row when a variant or label is missing. A click flips the matching flag on the shared
 * VariantSelection, redraws that row through updateSelection, reports the variant and its new
 * state to the listener, and announces the change for accessibility.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.PriceFormatter;
import com.telneto.bread.common.utils.ModifierPricing;
import com.telneto.bread.common.views.TelnetoTextView;

import app.availability.AccessibilityAnnouncer;
import app.click.SingleClickListener;
import upsell.UpsellListener;
import app.payment3.VariantSelection;

import javax.inject.Inject;

public class ProteinUpsellView extends RelativeLayout {
  public AccessibilityAnnouncer accessibilityAnnouncer;
  public Context context;
  public UpsellListener listener;
  public VariantSelection upsellData;
  public LinearLayout firstUpsellView;
  public ImageButton firstAddButton;
  public TelnetoTextView firstName;
  public TelnetoTextView firstPriceCalories;
  public View separator;
  public LinearLayout secondUpsellView;
  public ImageButton secondAddButton;
  public TelnetoTextView secondName;
  public TelnetoTextView secondPriceCalories;

  public SingleClickListener firstClickListener;
  public SingleClickListener secondClickListener;

  /**
   * Despite the annotation, every constructor assigns new instances after initViews.
   */
  @Inject public PriceFormatter priceFormatter;
  @Inject
  public ModifierPricing priceCalculator;

  public ProteinUpsellView(Context context) {
    super(context, null);
    initViews(context);
    priceFormatter = new PriceFormatter();
    priceCalculator = new ModifierPricing();
  }

  public ProteinUpsellView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initViews(context);
    priceFormatter = new PriceFormatter();
    priceCalculator = new ModifierPricing();
  }

  public ProteinUpsellView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
    priceFormatter = new PriceFormatter();
    priceCalculator = new ModifierPricing();
  }

  public final void initViews(Context context) {
    this.accessibilityAnnouncer = new AccessibilityAnnouncer();
    this.context = context;
    View.inflate(context, R.layout.view_protein_upsell, this);

    this.firstUpsellView = this.findViewById(R.id.first_upsell_view);
    // Both rows use the same child ids, so each lookup is scoped to its row container to get
    // distinct views.
    this.firstAddButton = this.firstUpsellView.findViewById(R.id.protein_upsell_add_button);
    this.firstName = this.firstUpsellView.findViewById(R.id.protein_upsell_name);
    this.firstPriceCalories = this.firstUpsellView
        .findViewById(R.id.protein_upsell_price_calories);

    this.separator = this.findViewById(R.id.layout_separator);

    this.secondUpsellView = this.findViewById(R.id.second_upsell_view);
    this.secondAddButton = this.secondUpsellView.findViewById(R.id.protein_upsell_add_button);
    this.secondName = this.secondUpsellView.findViewById(R.id.protein_upsell_name);
    this.secondPriceCalories = this.secondUpsellView
        .findViewById(R.id.protein_upsell_price_calories);

    firstClickListener = new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Clicks do nothing until setData has supplied a listener; upsellData must be set by then
        // too.
        if (listener != null) {
          // The new flag is the opposite of the button's current state, and updateSelection copies
          // it back to the button; an unselected first row therefore becomes selected and the
          // listener receives (selectedVariant, true).
          upsellData.selectedEnabled = !firstAddButton.isSelected();
          updateSelection(true);

          listener.updateUpsellSelection(upsellData.selectedVariant,
                  firstAddButton.isSelected());

          AccessibilityAnnouncer.Companion.announceUpsellItem(firstUpsellView,
                  firstName.getText().toString(), firstAddButton.isSelected());
        }
      }
    };

    secondClickListener = new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (listener != null) {
          // Same toggle as the first row, but it flips otherEnabled and reports otherVariant.
          upsellData.otherEnabled = !secondAddButton.isSelected();
          updateSelection(false);

          listener.updateUpsellSelection(upsellData.otherVariant,
                  secondAddButton.isSelected());

          AccessibilityAnnouncer.Companion.announceUpsellItem(secondUpsellView,
                  secondName.getText().toString(), secondAddButton.isSelected());
        }
      }
    };
  }

  /**
   * true redraws the first row from selectedEnabled, false the second from otherEnabled; the flag
   * picks both the button state and the background drawable.
   */
  public final void updateSelection(boolean isFirstUpsell) {
    if (isFirstUpsell) {
      firstAddButton.setSelected(upsellData.selectedEnabled);
      firstUpsellView.setBackground(ContextCompat.getDrawable(context,
          upsellData.selectedEnabled ? R.drawable.protein_upsell_selected
              : R.drawable.background_shape_action_palette));
    } else {
      secondAddButton.setSelected(upsellData.otherEnabled);
      secondUpsellView.setBackground(ContextCompat.getDrawable(context,
          upsellData.otherEnabled ? R.drawable.protein_upsell_selected
              : R.drawable.background_shape_action_palette));
    }
  }

  /**
   * Must be called before any click can take effect.
   */
  public void setData(UpsellListener listener, VariantSelection upsellData) {
    this.listener = listener;
    this.upsellData = upsellData;
    setupView();
  }

  public void setupView() {
    // The whole view is hidden when there is no data or the first variant or label is missing; the
    // second row is checked separately below.
    if (this.upsellData == null || this.upsellData.selectedVariant == null
        || this.upsellData.selectedLabel == null) {

      this.setVisibility(View.GONE);
      return;
    }
    firstName.setText(this.upsellData.selectedLabel);
    // The text shows the variant's net price run through the price formatter.
    firstPriceCalories.setText(priceFormatter.formatPrice(
        ModifierPricing.Companion.variantNetPrice(upsellData.selectedVariant)));

    firstAddButton.setOnClickListener(firstClickListener);
    firstUpsellView.setOnClickListener(firstClickListener);
    // The initial look comes from the existing flags, so a variant already enabled shows as
    // selected.
    updateSelection(true);

    // The second slot is hidden when its variant or label is null. Its listeners are
    // cleared so the hidden slot cannot fire.
    if (this.upsellData.otherVariant == null || this.upsellData.otherLabel == null) {
      secondAddButton.setOnClickListener(null);
      secondUpsellView.setOnClickListener(null);

      separator.setVisibility(View.GONE);
      secondUpsellView.setVisibility(View.GONE);
    } else {
      secondName.setText(this.upsellData.otherLabel);
      secondPriceCalories.setText(priceFormatter.formatPrice(
          ModifierPricing.Companion.variantNetPrice(upsellData.otherVariant)));

      secondAddButton.setOnClickListener(secondClickListener);
      secondUpsellView.setOnClickListener(secondClickListener);
      updateSelection(false);

      separator.setVisibility(View.VISIBLE);
      secondUpsellView.setVisibility(View.VISIBLE);
    }

    // Set last so a view that an earlier call hid becomes visible again.
    this.setVisibility(View.VISIBLE);
  }
}
