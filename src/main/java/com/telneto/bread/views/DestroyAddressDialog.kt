package com.telneto.bread.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.telneto.bread.R

/**
 * Asks whether to remove the address being edited; "Remove" runs [onDelete], the delete that
 * [AddEditAddressFragment] hands it, and "Cancel" only closes the dialog.
 */
class DestroyAddressDialog : DialogFragment() {

    /** The removal to run once confirmed; without one the dialog only closes. */
    var onDelete: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.are_you_sure_remove)
            .setMessage(getString(R.string.by_tapping_remove, getString(R.string.address)))
            .setPositiveButton(R.string.remove) { _, _ -> onDelete?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        const val TAG = "DestroyAddressDialog"
    }
}
