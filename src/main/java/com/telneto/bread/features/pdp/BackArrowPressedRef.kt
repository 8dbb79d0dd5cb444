package com.telneto.bread.features.pdp

/*
 * This method will be invoked when back arrow on menu bar is pressed
 * on PDP screen. Checks if adding is enabled and shows popup
 * for user to confirm navigate back
 */
fun PlacardDetailsFragment.onBackArrowPressed() {
    // This makes the same choice as click type 4 in PdpClickListener, so keep the two in step.
    if (isAddEnabled()) {
        showLeaveCustomizationsDialog(PlacardDetailsCallback(this, 0))
    } else {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
