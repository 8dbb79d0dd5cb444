// Stand-in for androidx.navigation's NavBackStackEntry under its shrunk name o_2, as compiled navigation
// destinations receive it.
package androidx.navigation

/** The back stack entry a destination's content is shown for. */
typealias o_2 = NavBackStackEntry
