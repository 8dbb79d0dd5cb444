package com.telneto.bread.common.composables.managers

/**
 * What a [NavigationManager] sends to the screen that collects it: a page to open, an intent to
 * start, or one of the plain results below. It is a [SnackbarResult]: the screens' finish callbacks
 * take either.
 */
sealed class NavigationState : SnackbarResult(0) {
    /** The screen is to close. */
    object DismissedResult : NavigationState()

    /** The app's first page is to show. */
    object ShownResult : NavigationState()
}
