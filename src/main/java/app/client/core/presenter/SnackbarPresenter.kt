package app.client.core.presenter

import app.location.SnackbarStyle

/** Shows a one-line message in a snackbar of the given style. */
interface SnackbarPresenter {
    fun showMessage(message: String, style: SnackbarStyle)
}
