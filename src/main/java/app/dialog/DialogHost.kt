package app.dialog

import app.ui.DialogViewModel

/**
 * A dialog's button or outside tap as the screens hand it on: [kind] 1 dismisses [dialogViewModel]'s dialog.
 */
class DialogHost(private val dialogViewModel: DialogViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> dialogViewModel.dismissDialog()
        }
    }
}
