/*
 * Opens the size picker for a details fragment: any held previous opt set is restored and totals
 * refreshed, then the fragment's opt sets and selected index go to a PlacardActionDrawer that
 * reports back to the fragment.
 */
package com.telneto.bread.views

import android.view.View

import com.telneto.bread.common.models.VisibleItems

import app.click.SingleClickListener

class PlacardSizeClickListener(private val fragment: PlacardDetailsFragment) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        val model = fragment.getViewModel().model
        val previousOptSet = model.previousOptSet
        if (previousOptSet != null) {
            model.restoreOptSet(previousOptSet)
        }
        model.previousOptSet = null
        model.updateTotals()
        fragment.sizeDialog.dismiss()
        fragment.optSets = fragment.getViewModel().optSets
        val versions = ArrayList<VisibleItems>(fragment.optSets!!.size)
        versions.addAll(fragment.optSets!!)
        val bottomSheetDialogFragment = PlacardActionDrawer()
        // optSets is assigned first because getIndexOfOptSetInArray reads it with a non-null
        // assertion.
        fragment.mSelectedFirstLayoutSubMenuOption = fragment.getIndexOfOptSetInArray()
        val activity = fragment.activity
        bottomSheetDialogFragment.setup(
            activity, fragment.mImageLoader, fragment.actionDrawerHelper,
            fragment.mSelectedFirstLayoutSubMenuOption, "size"
        )
        bottomSheetDialogFragment.items = versions
        bottomSheetDialogFragment.listener = fragment
        bottomSheetDialogFragment.show(fragment.parentManager, bottomSheetDialogFragment.tag)
    }
}
