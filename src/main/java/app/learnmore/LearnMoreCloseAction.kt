package app.learnmore

class LearnMoreCloseAction(
    val data: LearnMoreDialogData,
    val action: Int
) : () -> Unit {
    // Actions 0 to 2 close the dialog, any other one runs the call to action
    override fun invoke() {
        // Closing tolerates a null learnMoreData; any other action throws NullPointerException
        // then.
        when (action) {
            0, 1, 2 -> data.learnMoreData?.onClosePress?.invoke()
            else -> data.learnMoreData!!.onCtaPress.invoke()
        }
    }
}
