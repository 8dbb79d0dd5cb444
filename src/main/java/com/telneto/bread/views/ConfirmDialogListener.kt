/*
 * On click, redraws every row of the fragment's speed-order items adapter, then dismisses the
 * confirm dialog it was given.
 */
package com.telneto.bread.views

import android.view.View
import d.a.a.r.i.ClickListener
import d.a.a.r.j.ConfirmDialog

internal class ConfirmDialogListener(private val fragment: SpeedOrderFragment, private val dialog: ConfirmDialog) : ClickListener() {
    override fun onViewClicked(v: View) {
        fragment.getItemsAdapter().notifyDataSetChanged()
        dialog.dismiss()
    }
}
