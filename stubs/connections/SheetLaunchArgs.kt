// Stand-in for the bank-linking sheet's launch arguments under the name the code imports: they ride in the
// sheet activity's intent.
package connections

/** What the bank-linking sheet is started with. */
class SheetLaunchArgs : java.io.Serializable

/** What the bank-linking sheet is launched with: the [configuration] and where it was launched from. */
class ConnectionsSheetArgs(
    @JvmField val configuration: connectionsconfig.ConnectionsConfiguration,
    @JvmField val context: connectionsconfig.LaunchContext?
) : java.io.Serializable

/** Opens the bank-linking sheet. */
interface ConnectionsSheetLauncher {
    fun present(configuration: connectionsconfig.ConnectionsConfiguration, context: connectionsconfig.LaunchContext?)
}
