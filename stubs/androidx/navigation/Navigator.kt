// Stands in for androidx.navigation's Navigator under its shrunk name t2_2 (compiled callers hand
// rememberNavController an array of them; the nav stand-in keeps its own navigators).
package androidx.navigation

/** A navigator a nav controller may be given. */
abstract class t2_2
