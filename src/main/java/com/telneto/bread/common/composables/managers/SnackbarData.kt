package com.telneto.bread.common.composables.managers

/** The snackbar message model, under the package its other callers import it from. */
typealias SnackbarData = com.telneto.bread.common.models.SnackbarData
