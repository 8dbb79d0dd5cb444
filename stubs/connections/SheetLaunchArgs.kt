// Stand-in for the bank-linking sheet's launch arguments under the name the code imports: they ride in the
// sheet activity's intent.
package connections

/** What the bank-linking sheet is started with. */
class SheetLaunchArgs : java.io.Serializable
