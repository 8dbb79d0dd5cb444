package app.location

/**
 * The colour scheme a snackbar is shown in.
 */
enum class SnackbarStyle {
    LIGHT,
    DARK,
    TELNETO_GREEN,
}
