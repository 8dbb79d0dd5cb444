// Stands in for Compose material's BottomSheetScaffoldState under its shrunk name u0_2, as compiled callers
// read it: field a = the bottom sheet state (BottomSheetState), field b = the snackbar host state.
package androidx.compose.material

/** A bottom sheet scaffold's state as compiled code holds it: [a] the sheet, [b] the snackbar host. */
class u0_2(@JvmField val a: BottomSheetState, @JvmField val b: SnackbarHostState) {
    /** The compiled form of [state]: the same sheet and snackbar host. */
    constructor(state: BottomSheetScaffoldState) : this(state.bottomSheetState, state.snackbarHostState)
}
