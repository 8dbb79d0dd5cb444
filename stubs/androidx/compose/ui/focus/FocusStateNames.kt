// Stands in for Compose UI's focus state under the shrunk names compiled callers cast it to (l0_2, n0_2).
package androidx.compose.ui.focus

/** FocusState as compiled focus-changed callbacks receive it. */
typealias l0_2 = FocusState

/** FocusState as compiled callers read isFocused from it. */
typealias n0_2 = FocusState
