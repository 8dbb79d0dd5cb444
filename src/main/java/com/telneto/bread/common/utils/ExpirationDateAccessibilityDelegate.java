/*
 * Gives the expiration date picker's root view a spoken label taken from the owning fragment's
 * resources.
 */
package com.telneto.bread.common.utils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.telneto.bread.R;

public final class ExpirationDateAccessibilityDelegate extends View.AccessibilityDelegate {

  public final ExpirationDatePickerFragment owner;

  public ExpirationDateAccessibilityDelegate(ExpirationDatePickerFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    event.getText().add(owner.getResources().getString(R.string.expiration_date_picker));
    return true;
  }
}
