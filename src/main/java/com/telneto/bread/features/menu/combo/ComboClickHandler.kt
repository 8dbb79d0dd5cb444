package com.telneto.bread.features.menu.combo

/**
 * A click on the combo screen; [kind] picks what it does: 1 goes back (the screen's back arrow:
 * the summary returns to the selection, the selection closes the screen), 3 dismisses the view
 * model's warning dialog.
 */
class ComboClickHandler(private val activity: ComboActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            3 -> activity.viewModel.warningDialog.dismiss()
        }
    }
}
