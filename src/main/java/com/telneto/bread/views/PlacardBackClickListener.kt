/*
 * Forwards a click to the hosting activity's back handling for a placard details fragment.
 */
package com.telneto.bread.views

import android.view.View

import app.click.SingleClickListener

class PlacardBackClickListener(private val fragment: PlacardDetailsFragment) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        fragment.activity!!.onBackPressed()
    }
}
