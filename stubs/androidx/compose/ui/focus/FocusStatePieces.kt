// Stands in for Compose UI's focus state under its shrunk names: l0_2 = FocusState, n0_2 = the focus state of a
// focus target (FocusStateImpl: active, active parent, captured, inactive).
package androidx.compose.ui.focus

typealias l0_2 = FocusState

/** A focus target's state. */
enum class n0_2 : FocusState {
    Active, ActiveParent, Captured, Inactive;

    override val isFocused: Boolean get() = this == Active || this == Captured
    override val hasFocus: Boolean get() = this != Inactive
    override val isCaptured: Boolean get() = this == Captured
}
