package com.telneto.bread.views

import android.view.View

/**
 * Listener whose focus callback changes nothing.
 */
class CafeLocatorFocusListener(
    private val searchView: CafeLocatorOrderSetupSearchView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Nothing is done when the focus changes.
    }

}
