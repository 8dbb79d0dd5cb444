/*
 * When the dialog is dismissed, dismisses the fragment's image cache helper if one exists and
 * marks the dialog as shown.
 */
package com.telneto.bread.features.pdp

import android.content.DialogInterface

class DialogDismissListener(val fragment: PlacardDetailsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        this.fragment.imageCacheHelper?.dismiss()
        this.fragment.dialogShown = true
    }
}
