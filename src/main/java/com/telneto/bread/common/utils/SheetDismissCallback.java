/*
 * Dismisses the owning ExpirationDatePickerFragment once its bottom sheet reaches the hidden
 * state. Other states and slide progress are ignored.
 */
package com.telneto.bread.common.utils;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

public final class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ExpirationDatePickerFragment owner;

    public SheetDismissCallback(ExpirationDatePickerFragment $owner) {
        this.owner = $owner;
    }

    @Override
    public void onStateChanged(@NotNull View bottomSheet, int newState) {
        // 5: sheet hidden
        if (newState == 5) {
            // Any change into the hidden state, whatever caused it, dismisses the fragment.
            owner.dismiss();
        }

    }

    @Override
    public void onSlide(@NotNull View bottomSheet, float slideOffset) {
    }
}
