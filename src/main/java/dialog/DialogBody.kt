package dialog

import androidx.compose.runtime.Composable

/** What a dialog shows between its title and its buttons. */
typealias DialogBody = @Composable () -> Unit
