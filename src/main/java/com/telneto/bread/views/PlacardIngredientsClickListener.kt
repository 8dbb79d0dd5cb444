/*
 * Rebuilds the details fragment's ingredient section each time the bound view is clicked.
 */
package com.telneto.bread.views

import android.view.View

import app.click.SingleClickListener

class PlacardIngredientsClickListener(private val fragment: PlacardDetailsFragment) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        fragment.populateIngredients()
    }
}
